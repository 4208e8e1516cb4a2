/*
 * Suspending two-argument lambda that takes a Boolean and sets the captured view's bottom padding:
 * the folded betting-panel height when true, zero when false. Each invoke builds a fresh instance
 * through create, which stores the Boolean in Z$0, then runs invokeSuspend once without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.betting.BettingPanelHelper$3$1", f = "BettingPanelHelper.kt", l = {}, m = "invokeSuspend")
public final class BettingPanelPadder extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written only by create and read once by invokeSuspend.
    public boolean Z$0;
    public final View $bettingPanel;

    public BettingPanelPadder(View view, Continuation<? super BettingPanelPadder> continuation) {
        super(2, (Continuation) continuation);
        this.$bettingPanel = view;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        BettingPanelPadder bettingPanelPadder = new BettingPanelPadder(this.$bettingPanel, (Continuation) continuation);
        // Unboxing throws ClassCastException for a non-Boolean argument and NullPointerException
        // for null.
        bettingPanelPadder.Z$0 = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) bettingPanelPadder;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call gets its own instance, so one invocation's Z$0 never leaks into another.
        return ((BettingPanelPadder) (Object) create(((Boolean) value).booleanValue(), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Left, top and right padding are always reset to 0. For true, the bottom padding is the
        // folded-height dimension converted to whole pixels.
        this.$bettingPanel.setPadding(0, 0, 0, this.Z$0 ? this.$bettingPanel.getContext().getResources().getDimensionPixelSize(Dimens.football_betting_panel_folded_height) : 0);
        return Unit.INSTANCE;
    }
}
