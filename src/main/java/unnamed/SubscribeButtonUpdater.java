/*
 * Suspend lambda that applies a subscribe state to a button each time it is invoked. create makes
 * a fresh instance holding the state in L$0, and invoke calls create and then runs invokeSuspend
 * at once. invokeSuspend rethrows a failed result, then sets the button's visibility, selection
 * and enabled state from the state. It never suspends and always returns Unit.
 */
package unnamed;

import android.view.View;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import com.opera.android.custom_views.StylingImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.matchdetails.NativeMatchDetailsFragment$setupSubscribeButton$2", f = "NativeMatchDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class SubscribeButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StylingImageView $button;
    public Object L$0;

    public SubscribeButtonUpdater(StylingImageView button, Continuation<? super SubscribeButtonUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.$button = button;
    }

    @Override
    public final Continuation<Unit> create(Object state, Continuation<?> continuation) {
        SubscribeButtonUpdater subscribeButtonUpdater = new SubscribeButtonUpdater(this.$button, (Continuation) continuation);
        // The state is stored on the new instance, not on this one, so each invocation works on
        // its own copy.
        subscribeButtonUpdater.L$0 = state;
        return (Continuation<Unit>) (Continuation) subscribeButtonUpdater;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Casting the first argument to SubscribeState makes any other state type throw
        // ClassCastException.
        return ((SubscribeButtonUpdater) (Object) create((MatchDetailsState.SubscribeState) state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        MatchDetailsState.SubscribeState state = (MatchDetailsState.SubscribeState) this.L$0;
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        this.$button.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        this.$button.setSelected(state.selected);
        this.$button.setEnabled(state.enabled);
        return Unit.INSTANCE;
    }
}
