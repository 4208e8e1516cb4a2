/*
 * Function that adds a set of changes to an observer's pending changes without locking. It reads
 * the pending value, builds a merged value and swaps it in with compareAndSet, retrying when
 * another thread changed the value first. After a successful swap it asks the observer whether to
 * notify and, if so, hands a NotifyChangesTask to the observer's notifier.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class SetUpdateLambda extends LambdaBase implements Function2 {
    public SetUpdateLambda(StateObserver observer) {
        super(2);
        this.updater = observer;
    }

    public final StateObserver updater;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changesArg, Object snapshotArg) {
        Collection merged;
        Set changes = (Set) changesArg;
        SnapshotToken snapshot = (SnapshotToken) snapshotArg;
        while (true) {
            StateObserver observer = this.updater;
            AtomicReference<Object> pendingChanges = observer.pendingChanges;
            Object current = pendingChanges.get();
            // With nothing pending, the new set is stored as it is.
            if (current == null) {
                merged = changes;
            } else if (current instanceof Set) {
                // A single pending set becomes a two-element list of sets; for example, {a}
                // followed by {b} gives [{a}, {b}].
                merged = (Collection) CollectionHelpers.listOf(new Set[]{(Set) current, changes});
            } else {
                // Pending values that are not null, a set or a list are reported as unexpected.
                if (!(current instanceof List)) {
                    ErrorReporter.throwIllegalState("Unexpected notification");
                    throw null;
                }
                merged = CollectionsKt.T((Iterable) kotlin.collections.a.c(changes), (Collection) current);
            }
            // The inner loop retries the same merged value while the reference is unchanged. Once
            // another thread changes it, the outer loop rebuilds the merge from the new value.
            do {
                if (pendingChanges.compareAndSet(current, merged)) {
                    if (StateObserver.shouldNotify(observer)) {
                        observer.notifier.invoke(new NotifyChangesTask(observer));
                    }
                    return Unit.INSTANCE;
                }
            } while (pendingChanges.get() == current);
        }
    }
}
