/*
 * Continuation for the suspending request call of PodcastPlaylistDialog. On resume it records the
 * result, flags the label and calls request again with itself. Any outcome other than
 * COROUTINE_SUSPENDED is returned wrapped by ResultWrapper.success.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.news.newsfeed.internal.PodcastPlaylistDialog", f = "PodcastPlaylistDialog.kt", l = 103, m = "request-IoAF18A")
public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PodcastPlaylistDialog owner;

    public RequestContinuation(PodcastPlaylistDialog owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption of an existing continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.request(this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultWrapper.success(outcome);
    }
}
