/*
 * A coroutine lambda that reacts to a boolean flag from the odds updater. When true, it launches a
 * page-odds refresh in the lifecycle scope of the updater's owner. When false, it cancels any
 * refresh job and clears the reference. It never suspends and returns Unit right away.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

@DebugMetadata(c = "com.opera.android.apexfootball.betting.ScoresOddsUpdater$1", f = "ScoresOddsUpdater.kt", l = {}, m = "invokeSuspend")
public final class OddsUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final ScoresOddsUpdater updater;

    public OddsUpdateCollector(ScoresOddsUpdater updater, Continuation<? super OddsUpdateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.updater = updater;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        OddsUpdateCollector collector = new OddsUpdateCollector(updater, (Continuation) continuation);
        // Unboxing throws if value is null or not a Boolean.
        collector.enabled = (boolean) value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call builds a fresh instance, so enabled is never shared between emissions.
        OddsUpdateCollector collector = (OddsUpdateCollector) (Object) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation);
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the resumed result carries a failure, before any side effect.
        CoroutineResults.throwOnFailure(result);
        if (enabled) {
            CoroutineLauncher.launchCoroutine(UiUtils.getLifecycleCoroutineScope(updater.lifecycleOwner), null, null, new RefreshPageOddsContinuation(updater, null), 3);
        } else {
            Job refreshJob = updater.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
            // This is cleared even when no job existed, so the field is null after every disable.
            updater.refreshJob = null;
        }
        return Unit.INSTANCE;
    }
}
