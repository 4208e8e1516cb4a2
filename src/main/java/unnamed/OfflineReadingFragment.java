/*
 * Shows the articles of one offline-reading category in a RecyclerView and lets the user delete
 * them, either by swiping a row or through a selection mode toggled by the action-bar button.
 * createContentView connects a ReadingListDataSource to the adapter, the SelectionState, a
 * SelectionHelper that performs deletions, and an ItemTouchHelper. It then starts loading the
 * category's remaining articles into the source. The shared SelectionState decides which glyph the
 * button shows, what a dismiss request does and which items a delete covers. onDestroyView undoes
 * the observers, swipe handling and visibility tracking set up there.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.StylingImageButton;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineReadingFragment extends BaseFragment3 {

    /**
     * Deletes a swiped row by finding the source item that is the same object as the holder's item
     * and handing it to selectionMode as a one-item list.
     */
    public final class SwipeCallback extends SwipeCallbackBase {
        public SwipeCallback() {
            super(0, 16);
        }
        @Override
        public final void onItemSwiped(@NonNull RecyclerView.ViewHolder holder) {
            ReadingListDataSource source = model;
            if (source == null) return;
            for (FeedItem2 item : (ArrayList<FeedItem2>) source.items) {
                NewsItem4 newsItem = (NewsItem4) item;
                // Matching is by reference, so only the exact item bound to the holder qualifies;
                // the loop stops at the first match, and nothing is deleted if selectionMode is
                // null.
                if (((ReadingListItemViewHolder) holder).item != newsItem) continue;
                List<FeedItem2> items = Collections.singletonList(newsItem);
                var mode = selectionMode;
                if (mode != null) mode.delete(items);
                break;
            }
        }
    }

    @NonNull
    public final SwipeCallback swipeCallback = new SwipeCallback();
    @NonNull
    public final SelectionState selectionState = new SelectionState();
    @NonNull
    public final DefaultLayoutProvider visibilityTracker =
            new DefaultLayoutProvider();
    @Nullable
    public SelectionHelper<FeedItem2> selectionMode;
    @Nullable
    public StartPageItemAdapter adapter;
    @Nullable
    public SeeMoreListener listener;
    @Nullable
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    @Nullable
    public ReadingListDataSource model;

    /**
     * Installs the edit action on the action bar; its click listener enters selection mode on the
     * first press and deletes the selection on a later press.
     */
    public OfflineReadingFragment() {
        super(StringIds.offline_reading_title);
        int icon = ResourceIds3.glyph_reading_list_edit;
        ThrottledClickListener listener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                OfflineReadingFragment fragment = OfflineReadingFragment.this;
                boolean state2 = fragment.selectionState.active;
                // In selection mode with nothing selected, the click is ignored; updateEditButton
                // also dims the icon and makes it unclickable in that state.
                if (state2 && fragment.selectionState.selectedIds.isEmpty()) return;

                SelectionState state = fragment.selectionState;
                if (state.active) {
                    if (fragment.adapter != null) {
                        List<FeedItem2> toDelete = new ArrayList<>();
                        // Each selected id is matched against every adapter item, so the cost is
                        // selected ids times items, and an id shared by several items adds each of
                        // them.
                        for (long feedId : DesugarCollections.unmodifiableSet(state.selectedIds))
                            for (FeedItem2 item : fragment.adapter.getItems())
                                if (((NewsItem4) item).id == feedId) toDelete.add((NewsItem4) item);
                        List<FeedItem2> deleteArgs = new ArrayList<>(toDelete);
                        if (fragment.selectionMode != null) fragment.selectionMode.delete(deleteArgs);
                        // Clearing the selection state and then notifying all rows makes them
                        // rebind from the emptied state.
                        state.clear();
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    // The first press only enters selection mode; nothing is deleted until a later
                    // press with a non-empty selection.
                    state.active = true;
                    if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
                }
                fragment.updateEditButton();
            }
        };

        // If the action bar is absent at this point, no action is installed and updateEditButton
        // later finds no button.
        com.opera.android.FragmentActionBar holder = actionBar;
        if (holder != null) {
            com.opera.android.ActionBarActions button = new com.opera.android.ActionBarActions();
            button.iconRes = icon;
            button.clickListener = listener;
            holder.actions = button;
        }
    }

    /**
     * A dismiss request first clears an active selection and redraws the list; only a request made
     * outside selection mode is passed to the superclass.
     */
    @Override
    public final void onDismissRequest(boolean animated) {
        if (selectionState.active) {
            selectionState.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }
        super.onDismissRequest(animated);
    }

    @NonNull
    @Override
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.createContentView(inflater, container, savedInstanceState);
        inflater.inflate(LayoutIds.offline_reading_list_fragment, contentContainer);

        // Without arguments, the base view is returned with no model, adapter, selection helper or
        // swipe handling, so later updateEditButton calls return early.
        Bundle args = getArguments();
        if (args == null) return root;

        // A missing category id falls back to the empty string, and the article count defaults to
        // 0, so the remaining count below becomes the category's whole count.
        String id = args.getString("category_id", "");
        String name = args.getString("category_name");
        int seeAllArticleCount = args.getInt("article_count");

        setTitle(getString(StringIds.offline_reading_title) + " " + name);

        model = new ReadingListDataSource(id);
        if (listener != null) {
            // The see-more row that opened this page follows the source's count.
            model.addListener(listener);
        }

        adapter = new StartPageItemAdapter(selectionState,
                model, model.viewHolderFactory, new com.opera.android.startpage.framework.BinderRegistry(visibilityTracker, null, null));
        // Any full data-set change refreshes the edit button, but only while the fragment is
        // added, attached and not being removed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!isDetached() && isAdded() && !isRemoving()) updateEditButton();
            }
        });
        // The source keeps the adapter so the load callback below can announce inserted rows
        // through it.
        model.adapter = adapter;

        selectionMode = new SelectionHelper<FeedItem2>(getActivity(), model, model);
        int msgRemoved = StringIds.undobar_msg_deleted;
        // The message is reassigned and refreshed only when it differs from the deleted-items
        // string.
        if (selectionMode.messageResId != msgRemoved) {
            selectionMode.messageResId = msgRemoved;
            selectionMode.updateMessage();
        }

        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        layoutManager.setRecycleChildrenOnDetach(true);

        RecyclerView list = (RecyclerView) root.findViewById(ViewIds.reading_list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        RecyclerView.ItemDecoration sectionDecoration = new DividerDecoration(true);
        list.addItemDecoration(sectionDecoration);

        ReadingListDataSource src = model;
        SelectionState state = selectionState;
        // Selection changes reach both the source and a SelectionObserver for this fragment;
        // onDestroyView clears these observers again.
        state.observers.addObserver(src);
        state.observers.addObserver(new SelectionObserver(this));

        updateEditButton();

        // Load the category's articles beyond those already counted in the arguments
        ReadingListDataSource source = model;
        ObservableRegistry store = ObservableRegistry.getInstance();
        // The loaded articles are appended to the source (on the main thread) and announced to
        // the adapter and the source's listeners.
        Consumer2<List<NewsItem4>> callback = loaded -> {
            // The insert range starts at the size before appending: with 5 items present and 3
            // loaded, rows 5 to 7 are announced and listeners get start 5.
            int start = source.items.size();
            source.items.addAll(loaded);
            if (source.adapter != null) source.adapter.notifyItemRangeInserted(start, loaded.size());
            source.observers.notifyInserted(start, loaded);
        };
        // The articles still to load are the category's total minus those counted in the
        // arguments; for example, 20 total and 6 counted gives 14.
        int remaining = (int) ObservableRegistry.getInstance().getCategoryArticleCount(source.sourceId) - seeAllArticleCount;
        store.loadArticles(callback, source.sourceId, "", -1, remaining);

        // Swipe handling is attached last, after the list already has its adapter and layout
        // manager.
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(list);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the observers stops selection events from reaching the source and the
        // SelectionObserver once the view is gone, and detaching the ItemTouchHelper removes swipe
        // handling from the old list.
        selectionState.observers.clear();
        if (selectionMode != null) selectionMode.release();
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);

        visibilityTracker.release();

        // The listener is dropped, so a view built later has no see-more listener unless one is
        // set again.
        listener = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no articles at all, the page pops itself off the back stack, but only while added,
        // since getParentFragmentManager throws otherwise; in every other case the visibility
        // tracker is refreshed.
        if (ObservableRegistry.getInstance().getArticleCount() == 0L) {
            if (isAdded()) getParentFragmentManager().popBackStack();
        } else {
            visibilityTracker.update();
        }
    }

    /**
     * Shows the button only when the list has items. While selection is active it shows the
     * trash icon, dimmed and not clickable while nothing is selected.
     */
    public final void updateEditButton() {
        com.opera.android.FragmentActionBar holder = actionBar;
        StylingImageButton editButton = null;
        // The button is reachable only when the action bar, its actions and their root view are
        // all present; otherwise nothing changes.
        if (holder != null && holder.actions != null && holder.actions.root != null) editButton = holder.actions.getActionButton();
        if (editButton == null) return;
        if (adapter == null) return;
        // An empty list hides the button and stops here; a non-empty list shows it before the
        // glyph is chosen.
        boolean listIsEmpty = adapter.items.getCount() == 0;

        editButton.setVisibility(listIsEmpty ? View.GONE : View.VISIBLE);
        if (listIsEmpty) return;

        SelectionState state = selectionState;
        editButton.setVisibility(View.VISIBLE);

        // Outside selection mode, the edit glyph is restored with the default tint and the button
        // is made clickable.
        if (!state.active) {
            editButton.setImageResource(ResourceIds3.glyph_reading_list_edit);
            editButton.setImageColor(null);
            editButton.setClickable(true);
            return;
        }

        int icon = ResourceIds3.glyph_reading_list_trashcan;
        editButton.setImageResource(icon);

        // The trash icon uses white_38 and is unclickable while no id is selected; it turns full
        // white and clickable once an id is selected.
        int colorId = selectionState.selectedIds.isEmpty() ? ColorResources2.white_38 : ColorResources2.white;
        ColorStateList iconColor = ContextColors.getColorStateList(editButton.getContext(),
                colorId);
        editButton.setImageColor(iconColor);
        editButton.setClickable(!selectionState.selectedIds.isEmpty());
    }
}
