package unnamed;

import androidx.collection.LongSparseArray;

import org.jetbrains.annotations.NotNull;

public class TaskQueue {
    @NotNull
    public final ArrayBuffer<TaskNode> tasks = new ArrayBuffer<>(new TaskNode[16]);

    public void removeCompleted(@NotNull TimelineResult result) {
        ArrayBuffer tasks = this.tasks;

        // Walks backwards so removeAt never shifts an entry that is still to be visited.
        for (int i = tasks.size - 1; -1 < i; --i) {
            if (((TaskNode) tasks.content[i]).ids.count == 0) {
                tasks.removeAt(i);
            }
        }
    }
    public final void removeDetached() {
        // i advances only when nothing was removed, because a removal shifts the next task into
        // slot i. Detached tasks are disposed before removal.
        for (int i = 0; i < tasks.size; ) {
            TaskNode task = (TaskNode) tasks.content[i];
            if (!task.node.isAttached) {
                task.dispose();
                tasks.removeAt(i);
            } else {
                task.cleanUp();
                ++i;
            }
        }

    }

    /**
     * Every task is dispatched, even after one reports consumed. Returns true if any did.
     */
    public boolean runTasks(@NotNull LongSparseArray<TimelineFrame> nodeFrames, @NotNull LayoutInfo fragments, @NotNull TimelineResult result, boolean isApplier) {
        boolean consumed = false;
        ArrayBuffer<TaskNode> tasks = this.tasks;
        int size = tasks.size;
        if (size > 0) {
            Object[] content = tasks.content;

            int i = 0;
            do {
                TaskNode task = (TaskNode) content[i];
                consumed |= task.dispatch(nodeFrames, fragments, result, isApplier);
            } while ((++i) < size);
        }

        return consumed;
    }
}
