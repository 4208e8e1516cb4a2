/*
 * Provides a snapshot layer that keeps its own write observer but delegates id, invalid set,
 * pinning, modification records and nested snapshots to its parent. With no parent, it delegates
 * to whichever snapshot is current at the time of each call. Its write observer merges the one
 * given with the parent's, or with the current snapshot's when the parent has none. Applying or
 * committing it is not supported. Disposing it also disposes the parent, but only when readOnly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ChildSnapshot extends SnapshotBase {

    public final SnapshotBase parent;
    public final boolean readOnly;
    public final long id;

    public Function1<Object, Unit> writeObserver;
    public ChildSnapshot(SnapshotBase parent, Function1
    writeObserver, boolean readOnly) {
        // The id and invalid set passed to super are not what callers see, because getId and
        // getInvalid delegate to resolveParent.
        super(0 ,SnapshotIdSet.EMPTY);
        this.parent = parent;
        this.readOnly = readOnly;
        Function1 parentWriteObserver;
        if (parent != null) {
            parentWriteObserver = parent.getWriteObserver();

        } else {
            parentWriteObserver=null;
        }
        // Falls back to the current snapshot's observer when there is no parent or the parent has
        // no write observer.
        if (parentWriteObserver==null)
            parentWriteObserver = SnapshotKt.currentSnapshot.get().writeObserver;
        this.writeObserver = SnapshotKt.mergedReadObserver(writeObserver, parentWriteObserver, false);
        this.id = SnapshotIdGenerator.nextId();

    }

    @Override
    public final void dispose() {
        disposed = true;
        // Only a read-only instance takes its parent down with it. Otherwise the parent stays
        // usable.
        if (readOnly) {
            SnapshotBase p = this.parent;
            if (p != null) {
                p.dispose();
            }
        }
    }

    @Override
    public final int getId() {
        return resolveParent().getId();
    }

    @Override
    @NotNull
    public final SnapshotIdSet getInvalid() {
        return resolveParent().getInvalid();
    }

    @Override
    public final Function1 getWriteObserver() {
        return writeObserver;
    }

    @Override
    public final boolean isPinned() {
        return resolveParent().isPinned();
    }

    @Override
    public final Function1<Object, Unit> getReadObserver() {
        // Has no read observer of its own, so nested snapshots receive only the observer passed to
        // them.
        return null;
    }

    @Override
    public final void apply() {
        // Applying is not supported for this snapshot kind.
        PolicyHolder.unsupported();
        throw null;
    }

    @Override
    public final void commit() {
        PolicyHolder.unsupported();
        throw null;
    }

    @Override
    public final void recordModified(){
        resolveParent().recordModified();
    }

    @Override
    public final void writeChanged(@NotNull StateRecord previous){
        resolveParent().writeChanged(previous);
    }

    @Override
    @NotNull
    public final SnapshotBase takeNestedSnapshot(Function1<Object, Unit> readObserver){
        // Wraps a nested snapshot of the resolved parent, taken with no observer, in a read-only
        // wrapper that carries the merged read observer.
        Function1<Object, Unit> readObserver1 = SnapshotKt.mergedReadObserver(readObserver, getReadObserver(), true);
        return SnapshotKt.wrapSnapshot(resolveParent().takeNestedSnapshot(null), readObserver1, true);
    }

    /**
     * Evaluated on every call, so with no parent each delegated call follows the snapshot that is
     * current at that moment.
     */
    public final SnapshotBase resolveParent(){
        SnapshotBase p = this.parent;
        return p == null ? SnapshotKt.currentSnapshot.get() : p;
    }

}
