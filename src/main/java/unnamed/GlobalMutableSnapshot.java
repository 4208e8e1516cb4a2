/*
 * Implements the global snapshot as a MutableSnapshot whose apply observer is built at
 * construction from the observers held by GlobalSnapshotManager. Child snapshots are made by
 * handing GlobalSnapshotManager.register a wrapped block. Given the invalid id set, that block
 * takes a new id from nextId under the manager's lock and builds a MutableSnapshot or a
 * ReadOnlySnapshot. Entering, exiting and applying are refused. A commit instead advances the
 * global snapshot, and dispose releases the id only once.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class GlobalMutableSnapshot extends MutableSnapshot {

    /**
     * Calls every function in the list, in list order, with the same argument; the size is read
     * once before the loop.
     */
    public static final class FunctionListBlock extends LambdaBase implements Function1 {
        public final Object list;

        public FunctionListBlock(List<? extends Function1<Object, Unit>> list2) {
            super(1);
            this.list = list2;
        }

        @Override
        public final Object invoke(Object obj) {
            List listAll = (List) this.list;
            int size = listAll.size();
            for (int i = 0; i < size; i++) {
                ((Function1) ((List) this.list).get(i)).invoke(obj);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class ObserverPairBlock extends LambdaBase implements Function1 {
        public final Function1<Object, Unit> first;
        public final Function1<Object, Unit> second;

        public ObserverPairBlock(Function1<Object, Unit> first, Function1<Object, Unit> second) {
            super(1);
            this.first = first;
            this.second = second;
        }

        @Override
        public final Object invoke(Object obj) {
            SnapshotIdSet invalid = (SnapshotIdSet) obj;
            int id;
            synchronized (GlobalSnapshotManager.lock) {
                // The post-increment under the lock gives each caller a distinct id: with nextId
                // 7, the snapshot gets 7 and nextId becomes 8.
                id = GlobalSnapshotManager.nextId++;
            }
            Function1<Object, Unit> readObserver = this.first;
            Function1<Object, Unit> writtenObserver = this.second;

            return new MutableSnapshot(id, invalid, readObserver, writtenObserver);
        }
    }

    /**
     * Builds a ReadOnlySnapshot with a single observer, the captured function.
     */
    public static final class ObserverBlock extends LambdaBase implements Function1 {
        public final Function1<Object, Unit> function;

        public ObserverBlock(Function1<Object, Unit> function1) {
            super(1);
            this.function = function1;
        }

        @Override
        public final Object invoke(Object obj) {
            SnapshotIdSet invalid = (SnapshotIdSet) obj;
            int id;
            synchronized (GlobalSnapshotManager.lock) {
                id = GlobalSnapshotManager.nextId++;
            }

            return new ReadOnlySnapshot(id, invalid, this.function);
        }
    }

    public GlobalMutableSnapshot(int id, @NotNull SnapshotIdSet invalid) {
        super(id, invalid, null, createApplyObserver());
    }

    private static Function1 createApplyObserver() {
        Function1<Object, Unit> applyAbandonedObserver;
        List<Function1<Object, Unit>> currentObservers;
        // If CollectionsKt.X yields null for the current observers, a FunctionListBlock that calls
        // each of them is used instead. The result becomes the fourth MutableSnapshot constructor
        // argument, after a null.
        synchronized (GlobalSnapshotManager.lock) {
            currentObservers = (List) GlobalSnapshotManager.applyObservers;
            applyAbandonedObserver = (Function1) CollectionsKt.X(currentObservers);
            if (applyAbandonedObserver == null) {
                applyAbandonedObserver = new FunctionListBlock(currentObservers);
            }
        }

        Function1<Object, Unit> lastApplyObserver = applyAbandonedObserver;
        return lastApplyObserver;
    }

    @Override
    @NotNull
    public final MutableSnapshot takeNestedMutableSnapshot(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
        ObserverPairBlock observerPairBlock = new ObserverPairBlock(readObserver, writeObserver);
        SnapshotKind snapshotKind = GlobalSnapshotManager.kind;
        WrappedFunction1 wrapped = new WrappedFunction1(observerPairBlock);
        // register receives the block wrapped in WrappedFunction1, and the cast requires its
        // result to be a MutableSnapshot.
        Snapshot snapshot = (Snapshot) GlobalSnapshotManager.register(wrapped);
        return (MutableSnapshot) snapshot;
    }

    @Override
    public final void dispose() {
        synchronized (GlobalSnapshotManager.lock) {
            int unusedId = this.id;
            // An id of -1 marks the snapshot as released, so a second dispose releases nothing.
            // The lock keeps two concurrent calls from both releasing the id.
            if (unusedId >= 0) {
                GlobalSnapshotManager.release(unusedId);
                this.id = -1;
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void enter() {
        // If PolicyHolder.unsupported returns, throw null raises a NullPointerException, so enter
        // never completes normally; exit works the same way.
        PolicyHolder.unsupported();
        throw null;
    }

    @Override
    public final void exit() {
        PolicyHolder.unsupported();
        throw null;
    }

    @Override
    @NotNull
    public final LoadState apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void onCommit() {
        // Committing this snapshot means advancing the global snapshot through
        // GlobalSnapshotManager.
        GlobalSnapshotManager.advanceGlobalSnapshot();
    }

    @Override
    @NotNull
    public final Snapshot createWritableSnapshot(Function1<Object, Unit> function1) {
        // The block used here builds a ReadOnlySnapshot with function1 as its one observer.
        ObserverBlock observerBlock = new ObserverBlock(function1);
        SnapshotKind snapshotKind = GlobalSnapshotManager.kind;
        WrappedFunction1 wrapped = new WrappedFunction1(observerBlock);
        Snapshot snapshot = (Snapshot) GlobalSnapshotManager.register(wrapped);
        return snapshot;
    }

}
