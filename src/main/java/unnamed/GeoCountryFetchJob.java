/*
 * Coroutine body that returns the device region from DeviceInfo for a full-match use case without
 * ever suspending. invoke first calls create to build a fresh instance that carries the same use
 * case, then runs invokeSuspend on it with Unit. Each call therefore starts from new coroutine
 * state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.usecase.GetFullMatchUseCase$invoke$2$geoCountry$1", f = "GetFullMatchUseCase.kt", l = {}, m = "invokeSuspend")
public final class GeoCountryFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GetFullMatchUseCase useCase;

    public GeoCountryFetchJob(GetFullMatchUseCase useCase, Continuation<? super GeoCountryFetchJob> continuation) {
        super(2, (Continuation) continuation);
        this.useCase = useCase;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the copy shares useCase and takes the new continuation.
        return (Continuation<Unit>) (Continuation) new GeoCountryFetchJob(useCase, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GeoCountryFetchJob)(Object)create((CoroutineScope)scope, (Continuation)continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, that exception is rethrown before the region
        // is read.
        CoroutineResults.throwOnFailure(result);
        return DeviceInfo.getRegion();
    }
}
