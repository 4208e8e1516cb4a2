/*
 * Shows the saved reading list with an edit action that switches into a selection mode and then
 * deletes the selected entries. createContentView builds the adapter, selection helper, listeners
 * and swipe handling, and onDestroyView unregisters and detaches them. The adapter, the
 * action-button click handler and the observers all share the SelectionState. Data changes go back
 * through updateActionButton. Items reload on view creation and on each resume through the
 * ListenerHub's executor.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.ActionBarActions;
import com.opera.android.FragmentActionBar;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.feednews.readlater.ReadingListPanel;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadingListFragment extends BaseFragment3 {

    public ReadingListPanel readingListPanel;
    public ReadingListAdapter adapter;

    public ItemTouchHelper itemTouchHelper;

    /**
     * Performs deletions for both swipes and the action button; created in createContentView and
     * released in onDestroyView.
     */
    public SelectionHelper<Long> multiSelectController;

    @NonNull
    public final ReadingListListener readingListObserver = new ReadingListListener(this);

    @NonNull
    public final SwipeToDeleteCallback swipeCallback = new SwipeToDeleteCallback();

    @NonNull
    public final SelectionState selection;

    public final class SwipeToDeleteCallback extends SwipeCallbackBase {
        public SwipeToDeleteCallback() {
            // Drag flags are 0.
            super(0, ItemTouchHelper.START);
        }

        @Override
        public final void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
            // A swipe deletes just that row, identified by its adapter item id, through the same
            // helper as multi-select deletion.
            List<Long> itemToDelete = Collections.singletonList(viewHolder.getItemId());
            multiSelectController.delete(itemToDelete);
        }
    }

    public ReadingListFragment() {
        super(StringIds.saved_news_page_title);
        int editIcon = DrawableResources.ic_actionbar_edit;
        ThrottledClickListener clickListener = new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View view) {
                // The button cycles: outside selection mode a click enters it. Inside it, a click
                // deletes the selected ids, and with none selected it does nothing.
                final boolean selectionActive = selection.active;
                if (selectionActive && selection.selectedIds.isEmpty()) {
                    // there is nothing to delete
                    return;
                }
                if (selectionActive) {
                    // Copies the ids into a new list, so the deletion works on a snapshot that
                    // later selection changes cannot alter.
                    final List<Long> itemToDelete = new ArrayList<>(DesugarCollections.unmodifiableSet(selection.selectedIds));
                    multiSelectController.delete(itemToDelete);
                } else {
                    selection.active = true;
                    adapter.notifyDataSetChanged();
                }
                updateActionButton();
            }
        };
        FragmentActionBar actionBar = this.actionBar;
        // Without an action bar no edit button is installed, and updateActionButton later finds
        // nothing to update.
        if (actionBar != null) {
            ActionBarActions button = new ActionBarActions();
            button.iconRes = editIcon;
            button.clickListener = clickListener;
            actionBar.actions = button;
        }
        selection = new SelectionState();
    }

    @Override
    public final void onCloseRequested(boolean abort) {
        // Closing first leaves selection mode if it is on, so a close request exits selection
        // before closing the fragment.
        if (selection.active) {
            selection.exitSelectionMode();
            adapter.notifyDataSetChanged();
        } else {
            super.onCloseRequested(abort);
        }
    }

    @NonNull
    @Override
    public final View createContentView(@NonNull LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        final View root = super.createContentView(inflater, container, savedInstanceState);

        inflater.inflate(LayoutIds.reading_list_fragment, contentContainer);

        adapter = new ReadingListAdapter(getContext(), selection);
        // Every data change refreshes the button, except once the fragment is detached, not added
        // or being removed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                if (isDetached() || !isAdded() || isRemoving()) {
                    return;
                }
                updateActionButton();
            }
        });
        multiSelectController = new SelectionHelper<>(getActivity(), adapter, adapter);
        int deletedMessage = StringIds.undobar_msg_deleted;
        // The message is set and refreshed only when it differs from the deleted-items text.
        if (multiSelectController.messageResId != deletedMessage) {
            multiSelectController.messageResId = deletedMessage;
            multiSelectController.updateMessage();
        }

        readingListPanel = root.findViewById(ViewIds.reading_list_panel);
        readingListPanel.setAdapter(adapter);

        // Added here and removed in onDestroyView, so the hub holds the observer only while the
        // view exists.
        ListenerHub.getInstance().listeners.add(readingListObserver);

        selection.observers.addObserver(adapter);
        selection.observers.addObserver(new SelectionChangeHandler(this));

        updateActionButton();

        reloadItems();

        // Attaches swipe-to-delete to the RecyclerView in the inflated layout; onDestroyView
        // detaches it again.
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView((RecyclerView) root.findViewById(ViewIds.reading_list));

        return root;
    }

    @Override
    public final void onDestroyView() {
        ListenerHub.getInstance().listeners.remove(readingListObserver);
        // Drops the adapter and handler registered in createContentView, which a new view
        // registers again.
        selection.observers.clear();

        readingListPanel.list.setAdapter(null);
        multiSelectController.release();
        itemTouchHelper.attachToRecyclerView(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloading on resume picks up changes made while the fragment was paused.
        reloadItems();
    }

    public final void reloadItems() {
        // Skips the load unless the lifecycle has reached at least CREATED.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) return;
        ReadingListAdapter adapter = this.adapter;
        ListenerHub hub = ListenerHub.getInstance();
        IndexedCallback2 callback = new IndexedCallback2(adapter, 5);
        // Loading runs on the hub's executor
        IndexedTask task = new IndexedTask(5, hub, callback);
        hub.executor.submit(task);
    }

    public final void updateActionButton() {
        FragmentActionBar actionBar = this.actionBar;
        StylingImageButton actionButton;
        if (actionBar == null || actionBar.actions == null || actionBar.actions.root == null) {
            actionButton = null;
        } else {
            actionButton = actionBar.actions.getActionButton();
        }
        if (actionButton == null) {
            return;
        }

        // An empty list hides the button entirely. Reading the items needs the adapter created in
        // createContentView.
        final boolean empty = adapter.items.size() == 0;
        actionButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }

        final boolean isSelection = selection.active;
        final boolean hasSelection = !selection.selectedIds.isEmpty();
        // The button is active outside selection mode, or inside it with at least one id selected.
        // In selection mode with none selected it shows the dimmed delete icon and is not
        // clickable.
        final boolean active = !isSelection || hasSelection;

        actionButton.setPadding(0, 0, getResources().getDimensionPixelSize(DimenIds.action_bar_icon_padding_end), 0);

        if (isSelection) {
            final int deleteIconId =
                    active ? DrawableResources.ic_actionbar_delete : DrawableResources.ic_actionbar_delete_60;
            actionButton.setImageResource(deleteIconId);
        } else {
            actionButton.setImageResource(DrawableResources.ic_actionbar_edit);
        }

        actionButton.setClickable(active);
    }
}
