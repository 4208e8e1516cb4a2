/*
 * Continuation that saves and resumes the state of requestSpeedDialArticles across its suspension
 * point. L$0 keeps the repository between suspension and resumption.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.publisherspeeddials.SpeedDialsRepository", f = "SpeedDialsRepository.kt", l = {61}, m = "requestSpeedDialArticles-gIAlu-s")
public final class SpeedDialArticlesContinuation extends ContinuationImpl {
    public SpeedDialsRepository L$0;
    public int label;
    public Object result;
    public final SpeedDialsRepository this$0;

    public SpeedDialArticlesContinuation(SpeedDialsRepository speedDialsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = speedDialsRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit marks the call that follows as a resumption of this continuation,
        // not a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.requestSpeedDialArticles(null, this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker passes through as is; any other outcome is wrapped as a success.
        return outcome == suspended ? outcome : ResultWrapper.success(outcome);
    }
}
