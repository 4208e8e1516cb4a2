package unnamed;

import androidx.annotation.NonNull;

/**
 * Keeps the placeholder rows of a user's posts list in step with their upload tasks: a running or waiting upload
 * (status 1 or 2) marks its row with bit 30, a finished one (status 5) with the sign bit, as the first load does; the
 * row is then redrawn. Rows of other tasks, and tasks without a row, are left alone.
 */
public final class PostUploadObserver implements TaskManager.TaskListener {
    @NonNull
    public final SquadUserPostsFragment fragment;

    public PostUploadObserver(@NonNull SquadUserPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskChanged(TaskManager.Task2<?> task) {
        if (!(task instanceof PostUploadTask)) {
            return;
        }
        SquadUserPostsFragment.PostsLoader loader = fragment.createPagingCallbacks();
        ListItem2<?> row = loader.findItemById(task.taskId);
        if (row == null) {
            return;
        }
        row.removeFlag((1 << 30) | Integer.MIN_VALUE);
        if (task.status == 1 || task.status == 2) {
            row.addFlag(1 << 30);
        } else if (task.status == 5) {
            row.addFlag(Integer.MIN_VALUE);
        }
        loader.refreshItem(row);
    }
}
