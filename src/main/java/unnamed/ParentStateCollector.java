/*
 * Suspending lambda that takes a Boolean and writes it into the owner fragment's view model as the
 * parent state value. Each invoke makes a fresh instance through create, which stores the Boolean
 * in Z$0. It then runs invokeSuspend, which finishes without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.publisherspeeddials.SpeedDialPageFragment$listenParentState$1", f = "SpeedDialPageFragment.kt", l = {}, m = "invokeSuspend")
public final class ParentStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create and read once in invokeSuspend.
    public boolean Z$0;
    public final SpeedDialPageFragment $owner;

    public ParentStateCollector(SpeedDialPageFragment owner, Continuation<? super ParentStateCollector> continuation) {
        // Arity 2 matches the Function2 shape: the Boolean value plus the continuation.
        super(2, (Continuation) continuation);
        this.$owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ParentStateCollector parentStateCollector = new ParentStateCollector(this.$owner, (Continuation) continuation);
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // while unboxing.
        parentStateCollector.Z$0 = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) parentStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ParentStateCollector) (Object) create(((Boolean) value).booleanValue(), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as result is rethrown before the owner is touched.
        ResultKt.throwOnFailure(result);
        boolean state = this.Z$0;
        // Boolean.valueOf boxes the flag using one of the two cached Boolean instances.
        this.$owner.getViewModel().getParentState().setValue(Boolean.valueOf(state));
        return Unit.INSTANCE;
    }
}
