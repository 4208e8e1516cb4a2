/*
 * A snapshot that wraps another writable snapshot and hands most of its work to it. If no source
 * is given, it uses whatever the global snapshot is at the time of each call. Identity, invalid
 * ids, the modified set, write count, change tracking, initialization and apply are all forwarded
 * to that source. The snapshot keeps its own read and write observers, which merge the given
 * handlers with the parent's. Nested snapshots are built in one of two ways, chosen by shared. The
 * mutating setters, close and release never return normally: each calls
 * FailureHelper.unsupported() and then throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ChainedObservable extends WritableSnapshot {
    public final WritableSnapshot source;
    /**
     * When true, nested snapshots are created directly by the source with the merged observers.
     * When false, they are created without the read observer and wrapped. The flag is also passed
     * to mergeReadObservers in the constructor.
     */
    public final boolean shared;
    /**
     * When true, dispose() also disposes the source snapshot, if there is one.
     */
    public final boolean cancelUpstream;
    /**
     * Starts as the merged read observer that the superclass stored. getReadObserver and
     * getReadObserverForNesting both return it.
     */
    public Function1<Object, Unit> nextHandler;
    public Function1<Object, Unit> errorHandler;
    public final long createdAt;

    @Override
    public final ModifiedSet<TrackedState> getModifiedSet() {
        return getSource().getModifiedSet();
    }

    @Override
    public final void closeInternal() {
        // Callers cannot change this snapshot's state; only reads and apply are forwarded to the
        // source.
        FailureHelper.unsupported();
        throw null;
    }

    @Override
    public final void releasePinned() {
        FailureHelper.unsupported();
        throw null;
    }

    @Override
    public final void setInvalidIds(@NotNull IdSet ids) {
        FailureHelper.unsupported();
        throw null;
    }

    @Override
    public final void setId(int id) {
        FailureHelper.unsupported();
        throw null;
    }

    @Override
    public final void setModifiedSet(ModifiedSet<TrackedState> modified) {
        FailureHelper.unsupported();
        throw null;
    }

    public ChainedObservable(WritableSnapshot source, Function1<Object, Unit> next, Function1<Object, Unit> error, boolean shared, boolean cancelUpstream) {
        IdSet ids = IdSet.EMPTY;
        Function1<Object, Unit> parentNext;
        // The parent read observer is the source's nesting observer. It falls back to the global
        // snapshot's read observer when there is no source or the source returns null.
        if (source == null || (parentNext = source.getReadObserverForNesting()) == null) {
            parentNext = SnapshotUtil.globalSnapshot.get().readObserver;
        }
        Function1<Object, Unit> mergedNext = SnapshotUtil.mergeReadObservers(next, parentNext, shared);
        Function1<Object, Unit> parentError;
        if (source == null || (parentError = source.getWriteObserver()) == null) {
            parentError = SnapshotUtil.globalSnapshot.get().writeObserver;
        }
        // The id 0 and the empty invalid set only satisfy the superclass. getId and getInvalidIds
        // are overridden to read from the source instead.
        super(0, ids, mergedNext, SnapshotUtil.mergeWriteObservers(error, parentError));
        this.source = source;
        this.shared = shared;
        this.cancelUpstream = cancelUpstream;
        // Copies the observers that the superclass constructor just stored, so later merges use
        // the combined handlers.
        this.nextHandler = this.readObserver;
        this.errorHandler = this.writeObserver;
        this.createdAt = Clock.now();
    }

    /**
     * Resolved on every call rather than cached, so a null source always follows the current
     * global snapshot.
     */
    public final WritableSnapshot getSource() {
        WritableSnapshot self = this.source;
        if (self == null) {
            return SnapshotUtil.globalSnapshot.get();
        }
        return self;
    }

    @Override
    @NotNull
    public final IdSet getInvalidIds() {
        return getSource().getInvalidIds();
    }

    @Override
    public final void recordModified(@NotNull TrackedState state) {
        getSource().recordModified(state);
    }

    @Override
    public final void setWriteCount(int i) {
        getSource().setWriteCount(i);
    }

    @Override
    public final void notifyInitialized() {
        getSource().notifyInitialized();
    }

    @Override
    @NotNull
    public final ApplyResult applyChanges() {
        return getSource().applyChanges();
    }

    @Override
    @NotNull
    public final NestedSnapshot createNestedReadOnly(Function1<Object, Unit> next) {
        NestedSnapshot nested;
        // Nested read-only snapshots always merge with shared set to true, whatever this
        // snapshot's own flag is.
        Function1<Object, Unit> mergedNext = SnapshotUtil.mergeReadObservers(next, this.nextHandler, true);
        if (this.shared) {
            nested = getSource().createNestedReadOnly(mergedNext);
        } else {
            // The source builds the nested snapshot with no read observer, and wrapNested then
            // layers the merged observer on top.
            nested = SnapshotUtil.wrapNested(getSource().createNestedReadOnly(null), mergedNext, true);
        }
        return nested;
    }

    @Override
    public final void dispose() {
        // Only the flag is set here. The source is disposed only when cancelUpstream is true and a
        // source exists, so the global fallback is never disposed.
        this.disposed = true;
        if (this.cancelUpstream) {
            WritableSnapshot parent = this.source;
            if (parent != null) {
                parent.dispose();
            }
        }
    }

    @Override
    public final int getId() {
        return getSource().getId();
    }

    @Override
    public final int getWriteCount() {
        return getSource().getWriteCount();
    }

    @Override
    public final boolean hasChanges() {
        return getSource().hasChanges();
    }

    @Override
    public final Function1 getReadObserver() {
        return this.nextHandler;
    }

    @Override
    public final Function1<Object, Unit> getWriteObserver() {
        return this.errorHandler;
    }

    @Override
    public final Function1<Object, Unit> getReadObserverForNesting() {
        return this.nextHandler;
    }

    @Override
    @NotNull
    public final WritableSnapshot createNestedMutable(Function1<Object, Unit> next, Function1<Object, Unit> error) {
        Function1<Object, Unit> mergedNext = SnapshotUtil.mergeReadObservers(next, this.nextHandler, true);
        Function1<Object, Unit> mergedError = SnapshotUtil.mergeWriteObservers(error, this.errorHandler);
        if (this.shared) {
            return getSource().createNestedMutable(mergedNext, mergedError);
        }
        // The inner nested snapshot gets only the write observer. Its wrapper uses shared false
        // and cancelUpstream true, so disposing the wrapper also disposes the inner snapshot.
        return new ChainedObservable(getSource().createNestedMutable(null, mergedError), mergedNext, mergedError, false, true);
    }
}
