package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Copies each emitted Boolean into the layout's refreshing indicator.
 */
@hu2(c = "com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment$setUp$9", f = "FootballSuggestedTeamsFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshingStateCollector extends tfc implements Function2 {
    public boolean refreshing;
    public final SwipeRefreshLayout layout;

    public RefreshingStateCollector(SwipeRefreshLayout layout, sg2<? super RefreshingStateCollector> continuation) {
        super(2, (sg2) continuation);
        this.layout = layout;
    }

    @Override
    public final sg2<Unit> create(Object value, sg2<?> continuation) {
        // A fresh instance per value, so each run carries its own flag.
        RefreshingStateCollector collector = new RefreshingStateCollector(this.layout, (sg2) continuation);
        collector.refreshing = ((Boolean) value).booleanValue();
        return (sg2<Unit>) (sg2) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).booleanValue();
        return ((RefreshingStateCollector) (Object) create((Boolean) value, (sg2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hi2 coroutineSingletons = hi2.COROUTINE_SUSPENDED;
        uka.b(result);
        // Has no suspension point, so it finishes on the first resume and never returns
        // COROUTINE_SUSPENDED.
        this.layout.setRefreshing(this.refreshing);
        return Unit.INSTANCE;
    }
}
