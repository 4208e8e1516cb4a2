/*
 * Suspended state of the use case's invoke. Resuming stores the result, flags the label and
 * re-enters invoke with this object and a null first argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.podcast.usecase.RequestPodcastInfoUseCase", f = "RequestPodcastInfoUseCase.kt", l = 24, m = "invoke-gIAlu-s")
public final class RequestPodcastInfoContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final PodcastSettingsLoader useCase;

    public RequestPodcastInfoContinuation(PodcastSettingsLoader podcastSettingsLoader, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = podcastSettingsLoader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.useCase.invoke(null, this);
        // A suspension marker passes through unchanged; any finished value is wrapped by
        // ResultWrapper.success.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultWrapper.success(outcome);
    }
}
