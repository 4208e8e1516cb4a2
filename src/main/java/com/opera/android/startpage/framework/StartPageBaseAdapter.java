/*
 * Does the same RecyclerView adapting as StartPageAdapter, but the BinderRegistry is supplied by
 * the caller and failures are reported. When a view holder cannot be created, whether by exception
 * or null, the first failure for each view type is reported once across all instances. That report
 * names the candidate item classes' static int fields equal to the type, and a Space placeholder
 * is returned in its place. Bind failures from an index or class cast are reported with details of
 * the holder, the RecyclerView and up to two ancestor RecyclerViews, plus neighbouring item
 * classes, and then rethrown. When ViewCaching is disabled for the context, the item view cache
 * and each type's recycled pool are set to zero.
 */
package com.opera.android.startpage.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import j$.util.DesugarCollections;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.AppEventHandler;
import unnamed.BindFailureDetails;
import unnamed.DetailedIssueReport;
import unnamed.ErrorReporter;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemViewFactory;
import unnamed.LoggedException;
import unnamed.ReflectionUtils;
import unnamed.RequestCodes2;
import unnamed.ViewCaching;

/**
 * RecyclerView adapter for {@link ItemViewHolder}s which reports failures to create or bind
 * view holders.
 */
public class StartPageBaseAdapter extends RecyclerView.Adapter {
    @NonNull public final FeedSink items;
    @NonNull public final ItemViewFactory holderFactory;
    @NonNull public final BinderRegistry binderRegistry;
    @Nullable public AdapterBinder binder;
    @Nullable public RecyclerView recyclerView;
    @Nullable public final String adapterName;

    /**
     * Static, so it is shared by every adapter instance: a view type reported by one adapter is
     * not reported again by another.
     */
    public static final HashSet<Integer> failedViewTypes = new HashSet<>();

    public StartPageBaseAdapter(@NonNull FeedSink items,
            @NonNull ItemViewFactory holderFactory,
            @NonNull BinderRegistry binderRegistry) {
        this.items = items;
        this.holderFactory = holderFactory;

        items.addListener(new DataObserver());
        this.binderRegistry = binderRegistry;
        // Frame 1 of a stack taken inside this constructor is its caller, so adapterName records
        // where the adapter was built; it is null if no such frame exists.
        StackTraceElement[] elements = new Throwable("").getStackTrace();
        adapterName = (elements != null && elements.length > 1) ? String.valueOf(elements[1])
                                                                : null;
    }

    @Override
    public int getItemCount() {
        return items.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItems().get(position).getViewType();
    }

    /**
     * Returns the list of items in this adapter. DO NOT ATTEMPT TO MODIFY THIS LIST!
     */
    public final List<FeedItem2> getItems() {
        // The wrapper rejects writes but is a view, so it still reflects later changes to the
        // sink's list.
        return DesugarCollections.unmodifiableList(items.getItems());
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A second attach without a detach first drops the old binder, so the registry never holds
        // two binders from one adapter.
        if (binder != null) {
            binderRegistry.unregister(binder);
            binder.setItems(null);
            binder = null;
        }
        // The field stays null while the new binder registers and receives items, and it points at
        // the new RecyclerView only after that.
        this.recyclerView = null;
        binder = new AdapterBinder(recyclerView, binderRegistry);
        binderRegistry.register(binder);
        binder.setItems(items);

        this.recyclerView = recyclerView;
        if (ViewCaching.isDisabled(recyclerView.getContext())) {
            // With a cache size of zero, off-screen holders are not kept in the item view cache.
            this.recyclerView.setItemViewCacheSize(0);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (binder != null) {
            binderRegistry.unregister(binder);
            // Clearing the items before dropping the binder means the old binder no longer refers
            // to this sink.
            binder.setItems(null);
            binder = null;
        }
        this.recyclerView = null;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((ItemViewHolder) holder).onAttached(recyclerView);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((ItemViewHolder) holder).onDetached(recyclerView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Delegates to the typed overload so subclasses can hook recycling without casting.
        onViewRecycled((ItemViewHolder) holder);
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView != null && ViewCaching.isDisabled(recyclerView.getContext())) {
            // A pool limit of zero for this type stops holders being pooled, so every new position
            // of this type goes through creation again.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, 0);
        }

        try {
            ItemViewHolder holder = holderFactory.createViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        } catch (RuntimeException re) {
            // Only the first failure of a type sends the exception. The check runs before the add
            // below, so that first failure is reported here and also gets the detailed report.
            if (!failedViewTypes.contains(viewType)) {  // To prevent spamming the log
                ErrorReporter.report(re);
            }
        }

        // add returns true only the first time a type fails, so the diagnostic report is built
        // once per view type. A null holder reaches this point without any exception.
        if (failedViewTypes.add(viewType)) {
            Set<Class<?>> possibleClasses = new HashSet<>();
            // The loop stops at the first item with this view type, so at most one class is taken
            // from the current items.
            for (FeedItem2 item : items.getItems()) {
                if (item.getViewType() == viewType) {
                    possibleClasses.add(item.getClass());
                    break;
                }
            }
            // When no current item has this type, every class in FeedItem2.knownClasses becomes a
            // candidate.
            if (possibleClasses.isEmpty()) {
                possibleClasses.addAll(new HashSet<>(FeedItem2.knownClasses));
            }
            String rname;
            SparseArray<String> typeNames = RequestCodes2.names;
            // The lookup holds the array's monitor; rname is null when the type has no registered
            // name.
            synchronized (typeNames) {
                rname = typeNames.get(viewType);
            }

            // Look for static int fields holding this view type in the classes and their
            // superclasses up to FeedItem2.
            Set<Class<?>> classes = new HashSet<>(possibleClasses);
            // The loop iterates over a copy because classes grows inside it. Each class is walked
            // up through getSuperclass, adding every ancestor including FeedItem2, and the walk
            // stops at FeedItem2 or at null.
            for (Class<?> cls : new ArrayList<>(classes)) {
                while (!FeedItem2.class.equals(cls)) {
                    cls = cls.getSuperclass();
                    if (cls == null) {
                        break;
                    }
                    classes.add(cls);
                }
            }
            // TreeMap keeps the class names sorted in the report.
            TreeMap<String, StringBuilder> fieldsByClass = new TreeMap<>();
            for (Class<?> cls : classes) {
                try {
                    StringBuilder names = null;
                    for (Field field : cls.getDeclaredFields()) {
                        Class<?> type = field.getType();
                        if (Modifier.isStatic(field.getModifiers())
                                && (int.class.equals(type) || Integer.class.equals(type))) {
                            try {
                                // getInt throws for a private field or one typed Integer; the
                                // catch then reads the value through ReflectionUtils and skips the
                                // field if it is null or different.
                                if (field.getInt(null) != viewType) {
                                    continue;
                                }
                            } catch (Exception e) {
                                Integer value = (Integer) ReflectionUtils.getStaticField(
                                        cls, field.getName(), false);
                                if (value == null || value.intValue() != viewType) {
                                    continue;
                                }
                            }
                            // The first match in a class creates its builder under the simple
                            // name, and later matches are comma-separated, giving for example
                            // FooItem:TYPE,ALT_TYPE.
                            if (names == null) {
                                names = new StringBuilder();
                                fieldsByClass.put(cls.getSimpleName(), names);
                            } else {
                                names.append(",");
                            }
                            names.append(field.getName());
                        }
                    }
                } catch (Throwable ignored) {
                    // Classes whose fields can't be read are skipped.
                }
            }
            String fieldNames = null;
            if (!fieldsByClass.isEmpty()) {
                ArrayList<String> entries = new ArrayList<>(fieldsByClass.size());
                for (Map.Entry<String, StringBuilder> entry : fieldsByClass.entrySet()) {
                    entries.add(entry.getKey() + ":" + entry.getValue());
                }
                // Classes are joined with ";", as in A:X;B:Y,Z; fieldNames stays null when nothing
                // matched, and the report then shows an empty string.
                fieldNames = TextUtils.join(";", entries);
            }
            String vh_names = fieldNames == null ? "" : fieldNames;
            // Valid view types lie between 1073741823 and the next one RequestCodes2 hands out.
            boolean isValid =
                    viewType >= 1073741823 && viewType < RequestCodes2.nextCode.get();
            ErrorReporter.report(new LoggedException(
                    new StringBuilder("Unhandled view holder type: ").append(rname)
                            .append(", valid: ").append(isValid).append(", fields: ")
                            .append(vh_names).append(", adapter: ").append(adapterName).toString()));
        }

        // Both a fresh failure and a repeated, already-reported one end here with a placeholder.
        return createPlaceholderHolder(parent.getContext());
    }

    public final int indexOfItem(@NonNull FeedItem2 item) {
        // Uses the list's indexOf, so it returns -1 when the item is absent.
        return items.getItems().indexOf(item);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The no-payload path binds with an empty list, which means a full bind.
        onBindViewHolder((ItemViewHolder) holder, position, Collections.<Object>emptyList());
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The raw payload list is passed on unchecked to the typed overload.
        onBindViewHolder((ItemViewHolder) holder, position, payloads);
    }

    public void onBindViewHolder(
            @NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            // get throws IndexOutOfBoundsException for a position past the list. Only that and a
            // ClassCastException during binding are caught; any other exception propagates
            // unreported.
            FeedItem2 item = items.getItems().get(position);
            holder.bind(item, binderRegistry, payloads);
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            LinkedHashMap<String, Object> reportParams = new LinkedHashMap<>();
            reportParams.put("vh_cls", holder.getClass().getName());
            if (recyclerView != null) {
                // The own RecyclerView uses no prefix. A parent RecyclerView uses p1_; when the
                // parent is a plain View inside a RecyclerView, that View's id and class go under
                // p1_ and the outer RecyclerView under p2_. LinkedHashMap keeps the keys in this
                // order.
                describeRecyclerView(reportParams, recyclerView, "");

                ViewParent parent = recyclerView.getParent();
                if (parent instanceof RecyclerView) {
                    describeRecyclerView(reportParams, (RecyclerView) parent, "p1_");
                } else if (parent instanceof View) {
                    View view = (View) parent;
                    ViewParent grandparent = view.getParent();
                    if (grandparent instanceof RecyclerView) {
                        RecyclerView rv = (RecyclerView) grandparent;
                        int id = view.getId();
                        String id_enc = (id == View.NO_ID) ? String.valueOf(id)
                                                           : "0x" + Integer.toHexString(id);
                        reportParams.put("p1_v_id", id_enc);
                        reportParams.put("p1_v_cls", view.getClass().getName());
                        describeRecyclerView(reportParams, rv, "p2_");
                    }
                }
            }
            // The neighbour description is built from the sink even when the position is outside
            // it.
            String description = createDescribeItemsReport(items, position);
            final String title = "[onBindViewHolder] " + e.getClass().getSimpleName();
            ErrorReporter.report(new DetailedIssueReport(
                    new BindFailureDetails(this, e, description, reportParams), title));
            // The exception is rethrown after reporting, so the failure still reaches
            // RecyclerView.
            throw e;
        }
    }

    /**
     * Adds the RecyclerView's id and class, and its layout manager's class and orientation,
     * to reportParams.
     *
     * @param reportParams Map to add params to
     * @param recyclerView Target recyclerview
     * @param prefix Key prefix for params
     */
    public static void describeRecyclerView(
            @NonNull LinkedHashMap<String, Object> reportParams, @NonNull RecyclerView recyclerView,
            @NonNull String prefix) {
        int rv_id = recyclerView.getId();
        // NO_ID stays decimal while other ids are written in hex, for example an id of 255 becomes
        // 0xff.
        String rv_id_enc = (rv_id == View.NO_ID) ? String.valueOf(rv_id)
                                                 : "0x" + Integer.toHexString(rv_id);
        reportParams.put(prefix + "rv_id", rv_id_enc);
        reportParams.put(prefix + "rv_cls", recyclerView.getClass().getName());

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            reportParams.put(prefix + "rv_lm_cls", lm.getClass().getName());
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                // The orientation is stored as the LinearLayoutManager int, and only for that
                // layout manager type.
                reportParams.put(prefix + "rv_lm_orient", llm.getOrientation());
            }
        }
    }

    /**
     * Builds a human-readable text listing neighbors of the current item.
     *
     * @param items Source list of items
     * @param position Position of the faulty item
     * @return A human-readable textual representation of the items
     */
    private static String createDescribeItemsReport(
            @NonNull ItemSource items, int position) {
        List<FeedItem2> list = items.getItems();
        // The window spans up to five items before the position and five after. For example,
        // position 3 in a list of 20 gives start 0 and end 9. Position 30 in a list of 20 gives
        // start 20 and end 20, so no class is listed.
        int start = Math.max(Math.min(position - 5, list.size()), 0);
        int end = Math.min(position + 6, list.size());
        String description = AppEventHandler.buildTrackingKey(
                position, list.size(), "[pos: ", "/", ", start: ")
                .append(start).append(", end: ").append(end).append("]\n").toString();

        ArrayList<String> classes = new ArrayList<>();
        // subList is bounded by start and end, so only the window's classes are listed, one per
        // line after the header.
        for (FeedItem2 item : list.subList(start, end)) {
            classes.add(item.getClass().getName());
        }
        description += TextUtils.join("\n", classes);
        return description;
    }

    /**
     * Creates a placeholder view holder when a real view holder cannot be created.
     *
     * @param context Context
     * @return Placeholder view holder
     */
    @NonNull
    public ItemViewHolder createPlaceholderHolder(@NonNull Context context) {
        // Overridable, so a subclass can supply a different placeholder; the default is an empty
        // Space.
        return new PlaceholderViewHolder(new Space(context));
    }

    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        // Gives the holder its own recycling callback; this overload is also the one subclasses
        // override.
        holder.onRecycled();
    }

    /**
     * Index and count pass straight through; the count is the size of the inserted or changed
     * list.
     */
    public final class DataObserver implements ItemSource.Listener {
        @Override
        public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
            notifyItemRangeInserted(index, inserted.size());
        }

        @Override
        public void onItemsRemoved(int index, int removed) {
            notifyItemRangeRemoved(index, removed);
        }

        @Override
        public void onItemsChanged(
                int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
            notifyItemRangeChanged(index, changed.size(), payload);
        }
    }

    /**
     * Adds nothing to ItemViewHolder; it only wraps the placeholder view.
     */
    public static final class PlaceholderViewHolder extends ItemViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
