package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that forwards each emitted parent state to the view model.
 */
@hu2(c = "com.opera.android.publisherspeeddials.SpeedDialPageFragment$listenParentState$2", f = "SpeedDialPageFragment.kt", l = {}, m = "invokeSuspend")
public final class ParentStateCollector2 extends tfc implements Function2 {
    public boolean parentState;

    public final SpeedDialPageFragment parent;

    public ParentStateCollector2(SpeedDialPageFragment parent, sg2<? super ParentStateCollector2> continuation) {
        super(2, (sg2) continuation);
        this.parent = parent;
    }

    @Override
    public final sg2<Unit> create(Object value, sg2<?> continuation) {
        ParentStateCollector2 var3 = new ParentStateCollector2(this.parent, (sg2) continuation);
        // Each emitted value gets its own instance, and a null value would throw when unboxed to
        // boolean.
        var3.parentState = (Boolean) value;
        return (sg2<Unit>) (sg2) var3;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ParentStateCollector2) (Object) this.create((Boolean) value, (sg2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uka.b(result);
        // Forward the parent's state to the view model
        this.parent.getViewModel().parentState.j(null, this.parentState);
        return Unit.INSTANCE;
    }
}
