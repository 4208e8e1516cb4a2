package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that gives the betting panel bottom padding equal to the folded height when the
 * flag is true, and zero otherwise.
 */
@hu2(c = "com.opera.android.apexfootball.betting.BettingPanelHelper$3$1", f = "BettingPanelHelper.kt", l = {}, m = "invokeSuspend")
public final class BettingPanelPadder extends tfc implements Function2 {
    public boolean Z$0;
    public final View $bettingPanel;

    public BettingPanelPadder(View view, sg2<? super BettingPanelPadder> continuation) {
        super(2, (sg2) continuation);
        this.$bettingPanel = view;
    }

    @Override
    public final sg2<Unit> create(Object obj, sg2<?> continuation) {
        BettingPanelPadder bettingPanelPadder = new BettingPanelPadder(this.$bettingPanel, (sg2) continuation);
        bettingPanelPadder.Z$0 = ((Boolean) obj).booleanValue();
        return (sg2<Unit>) (sg2) bettingPanelPadder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BettingPanelPadder) (Object) create(((Boolean) obj).booleanValue(), (sg2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hi2 coroutineSuspended = hi2.COROUTINE_SUSPENDED;
        uka.b(obj);
        // Left, top and right padding are always reset to 0.
        this.$bettingPanel.setPadding(0, 0, 0, this.Z$0 ? this.$bettingPanel.getContext().getResources().getDimensionPixelSize(Dimens.football_betting_panel_folded_height) : 0);
        return Unit.INSTANCE;
    }
}
