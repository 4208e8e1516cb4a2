package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import java.util.Iterator;

/**
 * The "yes" of the delete prompt for a post still uploading: its upload task stops and leaves the task manager (which
 * saves the change), its placeholder row leaves the list, and the prompt closes.
 */
public final class DeletePostClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final SquadUserPostsFragment.PostsLoader loader;
    @NonNull
    public final KeyedEntry<?> entry;

    public DeletePostClickListener(@NonNull SquadUserPostsFragment.PostsLoader loader, @NonNull KeyedEntry<?> entry) {
        this.loader = loader;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TaskManager manager = TaskManager.getInstance();
        manager.cancel(entry.id);
        Iterator<TaskManager.Task2<?>> iterator = manager.tasks.iterator();
        while (iterator.hasNext()) {
            if (entry.id.equals(iterator.next().taskId)) {
                iterator.remove();
                manager.requestSave();
                break;
            }
        }
        loader.remove(entry);
        dialog.dismiss();
    }
}
