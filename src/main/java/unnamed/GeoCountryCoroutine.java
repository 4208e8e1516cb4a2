/*
 * Coroutine body with two parameters that returns the device region from DeviceInfo.getRegion()
 * and never suspends. create builds a fresh copy that shares the same use case. invoke makes such
 * a copy for the given completion and runs invokeSuspend on it with Unit.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.opera.android.apexfootball.usecase.GetScoresUseCase$invoke$2$geoCountry$1",
        f = "GetScoresUseCase.kt",
        l = {},
        m = "invokeSuspend")
public final class GeoCountryCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final GetScoresUseCase useCase;

    public GeoCountryCoroutine(GetScoresUseCase useCase, Continuation<? super GeoCountryCoroutine> $completion)
    {
        super(2, (Continuation)$completion);
        this.useCase = useCase;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion)
    {
        return (Continuation<Unit>)(Continuation)new GeoCountryCoroutine(this.useCase, (Continuation)$completion);
    }

    @Override
    public final Object invoke(Object CoroutineScope, Object completion)
    {
        return ((GeoCountryCoroutine)(Object)this.create(CoroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result from an earlier step is rethrown here before any work is done, so the
        // region is read only on success.
        CoroutineResults.throwOnFailure(result);

        ObjectConverter converter = this.useCase.converter;

        return DeviceInfo.getRegion();
    }
}
