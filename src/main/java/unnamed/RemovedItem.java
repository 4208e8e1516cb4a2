/*
 * Wraps a linked-list node marked as removed; toString prints Removed[...] with the node's own
 * text between the brackets.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RemovedItem {
    @NotNull
    public final LinkedListNode target;

    public RemovedItem(@NotNull LinkedListNode node) {
        this.target = node;
    }

    @Override
    @NotNull
    public String toString() {
        return "Removed[" + this.target + "]";
    }
}
