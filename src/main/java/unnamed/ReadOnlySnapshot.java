/*
 * A read-only snapshot that counts its own use and that of its nested snapshots. The count starts
 * at 1 for the snapshot itself, rises with each nested activation and falls with each
 * deactivation; reaching zero closes the snapshot. Reads go to the stored observer, there is no
 * write observer, and any attempt to record a modification throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlySnapshot extends BaseSnapshot {
    public final Function1<Object, Unit> readObserver;
    public int nestedCount;

    public ReadOnlySnapshot(final int snapshotId, @NotNull final SnapshotIds invalid, final Function1<Object, Unit> readObserver) {
        super(snapshotId, invalid);
        this.readObserver = readObserver;
        // The 1 stands for this snapshot's own use, which dispose later gives back.
        nestedCount = 1;
    }

    @Override
    public final Function1<Object, Unit> getWriteObserver() {
        return null;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final Function1 getReadObserver() {
        return readObserver;
    }

    @NotNull
    @Override
    public final BaseSnapshot takeNestedSnapshot(final Function1<Object, Unit> readObserver) {
        SnapshotSupport.checkOpen(this);

        // Nested snapshots report reads to both the new observer and this snapshot's, merged by
        // SnapshotSupport.
        final Function1<Object, Unit> newReadObserver = SnapshotSupport.mergeObservers(readObserver, this.readObserver, true);

        return new ReadOnlySnapshot2(id, invalid, newReadObserver, this);
    }

    @Override
    public final void nestedActivated() {
        nestedCount++;
    }

    @Override
    public final void nestedDeactivated() {
        nestedCount--;
        // Example: after one nested activation the count is 2. Dispose and the nested deactivation
        // bring it to 0, and only then does close() run.
        if (nestedCount == 0) {
            close();
        }
    }

    @Override
    public final void notifyObjectsInitialized() {
    }

    @Override
    public final void recordModified(@NotNull final TrackedState state) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final void dispose() {
        // The disposed guard keeps a second dispose from lowering the count again.
        if (!disposed) {
            nestedDeactivated();
            super.dispose();
        }
    }
}
