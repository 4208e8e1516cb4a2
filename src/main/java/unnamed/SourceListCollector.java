package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.editfeed.fragment.EditFeedSourceCategoryFragment$setupSourceList$2", f = "EditFeedSourceCategoryFragment.kt", l = {}, m = "invokeSuspend")
public final class SourceListCollector extends SuspendLambda
        implements Function2 {

    public Object items;

    public final DiffListAdapter owner;
    public SourceListCollector(DiffListAdapter owner, Continuation2<? super SourceListCollector> continuation) {
        super(2, (Continuation2) continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation2<Unit> create(Object value,
                                            Continuation2<?> completion) {
        // Stores the emitted list in a fresh instance so each emission has its own state.
        SourceListCollector sourceListCollector = new SourceListCollector(owner,
                (Continuation2) completion);
        sourceListCollector.items = value;
        return (Continuation2) sourceListCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SourceListCollector) (Object) create((List) p1,
                (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);

        // Nothing suspends here, so the list is submitted at once and Unit is returned.
        List it = (List) this.items;
        this.owner.submitItems(it);
        return Unit.INSTANCE;
    }
}
