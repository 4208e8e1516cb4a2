/*
 * Holds the body of a coroutine lambda that reads the device region for a view model. The `create`
 * method builds a fresh copy bound to the same view model. The `invoke` method builds that copy
 * and runs it at once with `Unit`. The body never suspends: it rethrows any failure carried in the
 * incoming result and then returns `DeviceInfo.getRegion()` directly.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.tournamentdetails.FootballTournamentH5ViewModel$buildH5Url$2$1$2",
     f = "FootballTournamentH5ViewModel.kt",
     l = {},
     m = "invokeSuspend")
public final class BuildH5UrlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FootballTournamentH5ViewModel viewModel;

    public BuildH5UrlContinuation(FootballTournamentH5ViewModel viewModel,
            Continuation<? super BuildH5UrlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start of the lambda gets its own instance, so the view model is the only state
        // carried over.
        return (Continuation<Unit>) (Continuation) new BuildH5UrlContinuation(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BuildH5UrlContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure, it is thrown here, before the region is read.
        CoroutineResults.throwOnFailure(result);
        // This throws a NullPointerException when the view model has no device info, even though
        // the region comes from a static call.
        viewModel.deviceInfo.getClass();
        return DeviceInfo.getRegion();
    }
}
