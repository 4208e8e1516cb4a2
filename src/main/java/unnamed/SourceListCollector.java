/*
 * Coroutine lambda that passes each emitted list to the DiffListAdapter's submitItems. invoke
 * calls create, which stores the list in items on a fresh instance, and then runs invokeSuspend,
 * which finishes without suspending and returns Unit.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.editfeed.fragment.EditFeedSourceCategoryFragment$setupSourceList$2", f = "EditFeedSourceCategoryFragment.kt", l = {}, m = "invokeSuspend")
public final class SourceListCollector extends SuspendLambda
        implements Function2<Object, Object, Object> {

    // Holds the list for one invocation; only create sets it.
    public Object items;

    public final DiffListAdapter owner;
    public SourceListCollector(DiffListAdapter owner, Continuation<? super SourceListCollector> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                            Continuation<?> completion) {
        // Each create keeps the same owner but takes a new completion, so each emission runs on
        // its own instance.
        SourceListCollector sourceListCollector = new SourceListCollector(owner,
                (Continuation) completion);
        sourceListCollector.items = value;
        return (Continuation) sourceListCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a List, or the cast fails with ClassCastException.
        return ((SourceListCollector) (Object) create((List) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);

        List it = (List) this.items;
        // The list is handed over as it arrives, an empty one included.
        this.owner.submitItems(it);
        return Unit.INSTANCE;
    }
}
