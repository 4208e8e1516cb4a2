/*
 * Holds pointer input Nodes, with room for 16 at first. runTasks gives every node the main event
 * pass and reports whether any node consumed it. removeCompleted and removeDetached prune the
 * list.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.Node;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.LayoutCoordinates;

import org.jetbrains.annotations.NotNull;

public class TaskQueue {
    @NotNull
    public final MutableVector<Node> tasks = new MutableVector<>(new Node[16], 0);

    public void removeCompleted(@NotNull InternalPointerEvent result) {
        MutableVector tasks = this.tasks;

        // Walks backwards so that removeAt cannot shift nodes still to be visited.
        for (int i = tasks.getSize() - 1; -1 < i; --i) {
            if (((Node) tasks.getContent()[i]).getPointerIds().getSize() == 0) {
                tasks.removeAt(i);
            }
        }
    }
    public final void removeDetached() {
        // The index advances only when nothing is removed, because removeAt moves the next node
        // into slot i. A detached node is cancelled before it is removed.
        for (int i = 0; i < tasks.getSize(); ) {
            Node task = tasks.getContent()[i];
            if (!task.getModifierNode().isAttached()) {
                task.dispatchCancel();
                tasks.removeAt(i);
            } else {
                task.removeDetachedPointerInputModifierNodes();
                ++i;
            }
        }

    }

    public boolean runTasks(@NotNull LongSparseArray<PointerInputChange> nodeFrames, @NotNull LayoutCoordinates fragments, @NotNull InternalPointerEvent result, boolean isApplier) {
        boolean consumed = false;
        MutableVector<Node> tasks = this.tasks;
        int size = tasks.getSize();
        // The check is needed because the do-while always runs its body once.
        if (size > 0) {
            Object[] content = tasks.getContent();

            int i = 0;
            do {
                Node task = (Node) content[i];
                // |= does not short-circuit, so later nodes still get the pass after one consumes
                // it.
                consumed |= task.dispatchMainEventPass(nodeFrames, fragments, result, isApplier);
            } while ((++i) < size);
        }

        return consumed;
    }
}
