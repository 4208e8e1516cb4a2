package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that forwards each boolean parent state of SpeedDialPageFragment to its view
 * model's parentState.
 */
@hu2(c = "com.opera.android.publisherspeeddials.SpeedDialPageFragment$listenParentState$1", f = "SpeedDialPageFragment.kt", l = {}, m = "invokeSuspend")
public final class ParentStateCollector extends tfc implements Function2 {
    public boolean Z$0;
    public final SpeedDialPageFragment $owner;

    public ParentStateCollector(SpeedDialPageFragment owner, sg2<? super ParentStateCollector> continuation) {
        super(2, (sg2) continuation);
        this.$owner = owner;
    }

    @Override
    public final sg2<Unit> create(Object obj, sg2<?> continuation) {
        ParentStateCollector parentStateCollector = new ParentStateCollector(this.$owner, (sg2) continuation);
        // Each emitted value gets a fresh instance holding it in Z$0.
        parentStateCollector.Z$0 = ((Boolean) obj).booleanValue();
        return (sg2<Unit>) (sg2) parentStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParentStateCollector) (Object) create(((Boolean) obj).booleanValue(), (sg2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hi2 coroutineSuspended = hi2.COROUTINE_SUSPENDED;
        uka.b(obj);
        boolean state = this.Z$0;
        // Has no suspension point, so each emission completes in one step.
        this.$owner.getViewModel().parentState.j(null, Boolean.valueOf(state));
        return Unit.INSTANCE;
    }
}
