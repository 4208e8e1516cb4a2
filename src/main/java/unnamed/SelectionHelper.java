package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Deletes items of a list with an undo bar: the items leave the list at once, the bar offers to
 * bring them back, and they are deleted for good once the bar goes away without an undo.
 */
public final class SelectionHelper<T> {
    /** The list the items are taken out of and put back into. */
    public interface Host<T> {
        @NonNull
        IndexedRemovals<T> removeItems(Collection<T> items);

        void restore(IndexedRemovals<T> removals);
    }

    @Nullable
    public Activity activity;
    @NonNull
    public final Host<T> host;
    @NonNull
    public final ItemDeleter.Callback deleter;
    /** The text of the undo bar; formatted with the number of deleted items when it takes one. */
    public int messageResId = StringIds.undobar_msg_deleted;
    @NonNull
    public String message = "";
    @Nullable
    public Toast2 pending;

    public SelectionHelper(@Nullable Activity activity, @NonNull Host<T> host, @NonNull ItemDeleter.Callback deleter) {
        this.activity = activity;
        this.host = host;
        this.deleter = deleter;
        updateMessage();
    }

    /** Reads the undo bar text again after {@link #messageResId} changed. */
    public void updateMessage() {
        if (activity != null) {
            message = activity.getString(messageResId);
        }
    }

    /** Takes the items out of the list and offers to undo it; they are deleted when the bar hides. */
    public void delete(@NonNull List<T> items) {
        if (items.isEmpty()) {
            return;
        }
        final ArrayList<T> deleted = new ArrayList<>(items);
        final IndexedRemovals<T> removals = host.removeItems(deleted);
        if (activity == null) {
            deleter.deleteItems(deleted);
            return;
        }
        String text = message.contains("%") ? String.format(message, deleted.size()) : message;
        Toast2 toast = Toast2.create(activity, text, Toast2.DEFAULT_DURATION);
        toast.setAction(R.string.undobar_undo, 0, new Toast2.UndoAction() {
            @Override
            public boolean onUndo() {
                host.restore(removals);
                return true;
            }

            @Override
            public void onHide() {
                deleter.deleteItems(deleted);
            }
        });
        pending = toast;
        toast.show(true);
    }

    /** Same as {@link #delete}. */
    public void removeItems(@NonNull List<T> items) {
        delete(items);
    }

    /** The page is going away: no undo bar is offered any more, deletions go through at once. */
    public void release() {
        activity = null;
        pending = null;
    }
}
