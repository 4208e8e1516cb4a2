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
            Continuation<? super BuildH5UrlContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // Each call builds a fresh instance so every invocation runs with its own state.
        return (Continuation<Unit>) (Continuation) new BuildH5UrlContinuation(viewModel, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BuildH5UrlContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object context) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the resumed value carries a failure.
        CoroutineResults.throwOnFailure(context);
        // getClass only forces a null check, so a null deviceInfo throws NullPointerException. The
        // region itself is read statically and returned without suspending.
        viewModel.deviceInfo.getClass();
        return DeviceInfo.getRegion();
    }
}
