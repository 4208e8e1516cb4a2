/*
 * Turns a batch of input changes into dispatched item events. processBatch gets the changes from
 * the queue source, collects the host's items at each handled change's position into the batch
 * buffer, prunes and dispatches the buffer, and reports the outcome as bit flags. flush clears the
 * queue history and cancels the buffered nodes. Both skip their work while a batch is running.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ItemBatchProcessor {
    @NotNull
    public final HostNode host;
    @NotNull
    public final BatchBuffer batchBuffer;
    @NotNull
    public final QueueSource queueSource;
    /**
     * True only during processBatch. While it is set, a nested processBatch returns 0 and flush
     * does nothing.
     */
    public boolean processing;
    @NotNull
    public final ItemCollection pendingItems;

    public ItemBatchProcessor(@NotNull HostNode hostView) {
        this.host = hostView;
        this.batchBuffer = new BatchBuffer(hostView.chain.root);
        this.queueSource = new QueueSource();
        this.pendingItems = new ItemCollection();
    }

    public final int processBatch(@NotNull InputBatch input, @NotNull PositionSource positions, boolean force) {
        ItemCollection pending = this.pendingItems;
        if (this.processing) {
            return 0;
        }
        // The finally block resets the flag even when a step throws, so later batches are not
        // blocked.
        try {
            this.processing = true;
            BatchResult result = this.queueSource.produce(input, positions);
            SparseList<ItemChange> changes = result.changes;
            // Every change is handled only when none of them is or was pressed
            boolean processAll = true;
            int count = changes.size();
            for (int i = 0; i < count; i++) {
                ItemChange change = changes.valueAt(i);
                if (change.pressed || change.wasPressed) {
                    processAll = false;
                    break;
                }
            }
            int size = changes.size();
            for (int i = 0; i < size; i++) {
                ItemChange change = changes.valueAt(i);
                // When any change is or was pressed, only the changes that
                // ChangeUtils.isNewlyPressed accepts are handled; the rest are skipped.
                if (processAll || ChangeUtils.isNewlyPressed(change)) {
                    boolean primaryType = change.type == 1;
                    this.host.findItems(change.position, this.pendingItems, primaryType, true);
                    if (!pending.isEmpty()) {
                        this.batchBuffer.add(pending, ChangeUtils.isNewlyPressed(change), change.id);
                        pending.clear();
                    }
                }
            }
            this.batchBuffer.rootNode.prune();
            int dispatched = this.batchBuffer.dispatch(result, force) ? 1 : 0;
            int moved = 0;
            int total = changes.size();
            for (int i = 0; i < total; i++) {
                ItemChange change = changes.valueAt(i);
                if (!Offsets.equal(ChangeUtils.positionDelta(change, true), 0L) && change.isConsumed()) {
                    moved = 2;
                    break;
                }
            }
            // Bit 1 means the buffer dispatched, and bit 2 means some consumed change had a
            // nonzero position delta. With both the result is 3, with neither it is 0.
            return moved | dispatched;
        } finally {
            this.processing = false;
        }
    }

    public final void flush() {
        // Skipped during a batch, so the nodes the running batch is building are not cancelled
        // under it.
        if (!this.processing) {
            this.queueSource.history.clear();
            BatchBuffer buffer = this.batchBuffer;
            NodeVector set = buffer.rootNode.children;
            int size = set.size;
            Object[] content = set.content;
            // Each child node is cancelled before the list is cleared, so no node is dropped
            // without its cancel.
            for (int i = 0; i < size; i++) {
                ((BatchNode) content[i]).cancel();
            }
            buffer.rootNode.children.clear();
        }
    }
}
