package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.FragmentLayout;
import com.opera.android.custom_views.FadingRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A page that browses a tree of folders (the file browser): it lists the folder it is in, opens a folder when it
 * is tapped, goes up on back, and hands the item chosen to its selection listener. Subclasses make the rows,
 * the list adapter and the holders.
 *
 * @param <I> the items listed
 * @param <R> the folders (rows) the page can open
 */
public abstract class ItemListAdapter<I extends ItemListAdapter.Item, R extends ItemListAdapter.Row> extends Fragment {
    private static final String STATE_PATH = "item_list_path";

    /** One entry of a folder's list. */
    public interface Item {
        enum Type {
            FOLDER,
            ITEM
        }

        @NonNull
        Type getType();

        @NonNull
        String getName();
    }

    /** A folder that the page can open; its path brings it back after the page is rebuilt. */
    public interface Row extends Item {
        @NonNull
        String getPath();

        /** The top of the tree: it has no parent folder. */
        boolean isRoot();
    }

    /** The mime types the page offers for choosing; none means every type. */
    public static final class Filter {
        @NonNull
        public final String[] mimeTypes;

        public Filter(@NonNull String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
        }
    }

    /** A button of the page's action bar: its icon and the view id clicks report. */
    public static final class MenuAction {
        public final int iconRes;
        public final int id;

        public MenuAction(int iconRes, int id) {
            this.iconRes = iconRes;
            this.id = id;
        }
    }

    /** The buttons of the page's action bar; a click goes to the page (a View.OnClickListener when it is one). */
    public static final class ActionProvider {
        @NonNull
        public final Fragment owner;
        @NonNull
        public final List<MenuAction> actions;

        public ActionProvider(@NonNull Fragment owner, @NonNull List<MenuAction> actions) {
            this.owner = owner;
            this.actions = actions;
        }
    }

    /** The list of the folder shown: its parent row first (below the root), then its items in order. */
    public abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        public final R parentItem;
        @NonNull
        public Comparator<I> comparator;
        @Nullable
        public List<I> items;
        @Nullable
        public R parentRow;

        public Adapter(@NonNull R parentItem, @NonNull Comparator<I> comparator) {
            this.parentItem = parentItem;
            this.comparator = comparator;
        }

        /** Starts listing the folder; the listing ends in setItems. */
        public abstract void loadItems(Row row);

        /** Shows the folder's items (sorted), after its parent row. */
        public final void setItems(@NonNull List<I> loaded) {
            List<I> list = new ArrayList<>(loaded);
            Collections.sort(list, comparator);
            if (parentRow != null) list.add(0, (I) parentRow);
            items = list;
            notifyDataSetChanged();
            updateViewState();
        }

        public final void setComparator(@NonNull Comparator<I> comparator) {
            this.comparator = comparator;
            List<I> list = items;
            if (list == null) return;
            int from = parentRow != null && !list.isEmpty() && list.get(0) == parentRow ? 1 : 0;
            Collections.sort(list.subList(from, list.size()), comparator);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            I item = items.get(position);
            boolean folder = item.getType() == Item.Type.FOLDER;
            boolean enabled = folder || isSelectionEnabled();
            Drawable icon = folder ? ContextResources.getDrawable(holder.itemView.getContext(), DrawableIds.glyph_action_new_folder) : null;
            String name = item == parentRow ? ".." : item.getName();
            ((Holder) holder).bindItem(position, enabled, name, icon);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            ((Holder) holder).unbindItem();
        }
    }

    /** The holder of one list entry; a tap on it goes to onItemClick. */
    public abstract class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && v.isEnabled()) {
                    onItemClick(recyclerView, v, position, getItemId());
                }
            });
        }

        public abstract void bindItem(int position, boolean enabled, String value, Drawable defaultIcon);

        public abstract void unbindItem();
    }

    /** The page's frame: its layout and action bar. */
    public FragmentLayout menuHolder;
    @Nullable
    public FileBrowserFragment.FileBrowserListener selection;
    @NonNull
    public Filter filter = new Filter(new String[0]);
    public FadingRecyclerView recyclerView;
    public Adapter repository;
    public R currentItem;
    /** Set once the page has handed the choice on to another app's picker. */
    public boolean menuOpened;

    public abstract Adapter createAdapter(Row row);

    public abstract boolean isSelectionEnabled();

    public abstract R createItemFromPath(String path);

    public abstract R createRootItem();

    public abstract String getRootTitle();

    public abstract boolean isFolderSelectable();

    /** Told when another folder opens: what was chosen in the last one no longer counts. */
    public abstract void clearSelection();

    /** Puts the page's own views into the frame's container. */
    public abstract void inflateLayout(LayoutInflater inflater, View root);

    public abstract void refresh();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.dialog_fragment_container, container, false);
        inflateLayout(inflater, root);
        if (menuHolder != null) menuHolder.attach(root);
        recyclerView = root.findViewById(ViewIds.folder_list_view);
        String path = savedInstanceState != null ? savedInstanceState.getString(STATE_PATH) : null;
        if (currentItem == null) {
            currentItem = path != null ? createItemFromPath(path) : createRootItem();
        }
        open(currentItem);
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentItem != null) outState.putString(STATE_PATH, currentItem.getPath());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) recyclerView.setAdapter(null);
        recyclerView = null;
    }

    private void open(@NonNull R row) {
        currentItem = row;
        repository = createAdapter(row);
        if (recyclerView != null) recyclerView.setAdapter(repository);
        repository.loadItems(row);
        updateViewState();
    }

    /** Opens another folder. */
    public void onSelectionChanged(Row item) {
        clearSelection();
        open((R) item);
    }

    /** A tapped folder opens; a tapped item is the subclass's to choose. */
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        I item = repository.items.get(position);
        if (item.getType() == Item.Type.FOLDER && item instanceof Row) {
            onSelectionChanged((Row) item);
            scrollToTopIfNeeded();
        }
    }

    /** Shows the list's top; true when its first entry is an item rather than the parent row. */
    public boolean scrollToTopIfNeeded() {
        if (recyclerView == null || repository == null) return false;
        recyclerView.scrollToPosition(0);
        return repository.parentRow == null;
    }

    /** Binds the shown entries again (their thumbnails are loaded once scrolling settles). */
    public final void reloadItems() {
        if (repository != null) repository.notifyDataSetChanged();
    }

    /** Shows the open folder's name (the root's title at the top) in the action bar. */
    public final void updateViewState() {
        View root = getView();
        TextView title = root != null ? root.findViewById(ViewIds.actionbar_title_text) : null;
        if (title == null || currentItem == null) return;
        title.setText(currentItem.isRoot() ? getRootTitle() : currentItem.getName());
    }

    /** Goes up one folder; at the root the page closes. */
    public boolean onBackPressed() {
        R parent = repository != null ? repository.parentRow : null;
        if (currentItem != null && !currentItem.isRoot() && parent != null) {
            onSelectionChanged(parent);
            return true;
        }
        finish();
        return true;
    }

    public boolean onNavigateUp() {
        finish();
        return true;
    }

    /** Closes the page. */
    public final void finish() {
        if (!isAdded()) return;
        FragmentManager manager = getParentFragmentManager();
        if (!isRemoving() && !manager.isStateSaved()) {
            manager.popBackStack();
        }
    }
}
