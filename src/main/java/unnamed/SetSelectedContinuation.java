/*
 * Kotlin suspend lambda that takes a Boolean and sets the selected state of a StylingImageView.
 * Each invocation creates a fresh instance carrying the Boolean and runs its body once, without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import com.opera.android.custom_views.StylingImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment$setUp$2$2",
        f = "FootballTournamentFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetSelectedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean selected;
    public final StylingImageView imageView;

    public SetSelectedContinuation(StylingImageView imageView, Continuation<? super SetSelectedContinuation> completion) {
        super(2, (Continuation) completion);
        this.imageView = imageView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetSelectedContinuation cont = new SetSelectedContinuation(this.imageView, (Continuation) completion);
        cont.selected = (Boolean) value;
        return (Continuation<Unit>) (Continuation) cont;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is unboxed before create is called, and p2 becomes the completion continuation.
        return ((SetSelectedContinuation) (Object) this.create(((Boolean)p1).booleanValue(), (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result from the previous step is rethrown here, before the image view is
        // touched.
        CoroutineResults.throwOnFailure(result);
        this.imageView.setSelected(this.selected);
        return Unit.INSTANCE;
    }
}
