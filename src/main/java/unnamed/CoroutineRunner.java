package unnamed;

import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineRunner extends Job {

    @NotNull
    public final Continuation<Unit> completion;

    /**
     * The continuation is created unintercepted here, with this object as both receiver and
     * completion. It is dispatched only in onStart.
     */
    public CoroutineRunner(@NotNull CoroutineContext context,
                    @NotNull Function2<? super CoroutineContextProvider, ? super Continuation<? super Unit>, ?> block) {
        super(context, false);
        this.completion = CoroutineIntrinsics.createUnintercepted(this, this, block);
    }

    @Override
    public final void onStart() {
        Continuation<Unit> completion = this.completion;
        try {
            Continuation c = CoroutineIntrinsics.intercepted(completion);
            ClassValueProbe.ProbeSuccess probeSuccess = ClassValueProbe.Companion;
            DispatchedContinuations.resumeCancellable(c, Unit.INSTANCE);
        } catch (Throwable e) {
            ClassValueProbe.ProbeSuccess probeSuccess2 = ClassValueProbe.Companion;
            resumeWith(CoroutineResults.failure(e));
            throw e;
        }
    }
}
