/*
 * Read-only snapshot nested under a parent snapshot. Construction registers it with the parent
 * through nestedActivated, and dispose undoes that once. Reads report to readObserver, any write
 * throws, and there is no write observer. Snapshots taken from it reuse its id and parent, so they
 * are siblings of this one, not its children.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlySnapshot2 extends Snapshot {

    @NotNull
    public final Snapshot parent;
    public final Function1<Object, Unit> readObserver;

    public ReadOnlySnapshot2(int id, @NotNull SnapshotIdSet invalid, Function1<Object, Unit> readObserver, @NotNull Snapshot parent) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.parent = parent;
        // Each instance must be disposed to balance this call on the parent.
        parent.nestedActivated();
    }

    @Override // unnamed.Snapshot
    public final void dispose() {
        // The disposed check makes a second dispose do nothing, so the parent is deactivated only
        // once.
        if (!this.disposed) {
            int id = this.id;
            Snapshot snapshot = this.parent;
            // Pinning is released only when this snapshot's id differs from the parent's.
            if (id != snapshot.getId()) {
                closeAndReleasePinning();
            }
            snapshot.nestedDeactivated();
            super.dispose();
        }
    }

    @Override // unnamed.Snapshot
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override // unnamed.Snapshot
    public final boolean getReadOnly() {
        return true;
    }

    @Override // unnamed.Snapshot
    public final Function1<Object, Unit> getWriteObserver() {
        return null;
    }

    @Override // unnamed.Snapshot
    public final void nestedActivated() {
        // Nothing can nest under this snapshot; the method never returns normally.
        PolicyHolder.unsupported();
        throw null;
    }

    @Override // unnamed.Snapshot
    public final void nestedDeactivated() {
        PolicyHolder.unsupported();
        throw null;
    }

    @Override // unnamed.Snapshot
    public final void notifyObjectsInitialized() {
    }

    @Override // unnamed.Snapshot
    public final void recordModified(StateObject stateObject) {
        SnapshotUtils.Companion companion = SnapshotUtils.Companion;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override // unnamed.Snapshot
    public final Snapshot takeNestedSnapshot(Function1 function1) {
        int id = this.id;
        Function1<Object, Unit> f = this.readObserver;
        // The new snapshot's read observer comes from combining the given one with this one's
        // through mergedReadObserver.
        Function1<Object, Unit> readObserver2 = SnapshotUtils.mergedReadObserver(function1, f, true);
        return new ReadOnlySnapshot2(id, this.invalid, readObserver2, this.parent);
    }
}
