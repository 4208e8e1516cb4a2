/*
 * Coroutine body that runs once for each boolean state emitted by the parent and copies it into
 * the parent-state holder of the given SpeedDialPageFragment's view model. create builds a fresh
 * instance per value carrying that boolean, invoke creates one and runs invokeSuspend at once, and
 * invokeSuspend finishes without ever suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.publisherspeeddials.SpeedDialPageFragment$listenParentState$2", f = "SpeedDialPageFragment.kt", l = {}, m = "invokeSuspend")
public final class ParentStateCollector2 extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and read by invokeSuspend; each instance carries one emitted value.
    public boolean parentState;

    public final SpeedDialPageFragment parent;

    public ParentStateCollector2(SpeedDialPageFragment parent, Continuation<? super ParentStateCollector2> continuation) {
        super(2, (Continuation) continuation);
        this.parent = parent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ParentStateCollector2 var3 = new ParentStateCollector2(this.parent, (Continuation) continuation);
        // The value must be a Boolean; a null would fail on unboxing.
        var3.parentState = (Boolean) value;
        return (Continuation<Unit>) (Continuation) var3;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ParentStateCollector2) (Object) this.create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here before the view model is touched.
        ResultKt.throwOnFailure(result);
        // Forward the parent's state to the view model
        this.parent.getViewModel().getParentState().setValue(this.parentState);
        return Unit.INSTANCE;
    }
}
