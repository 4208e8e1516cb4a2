/*
 * Continuation for a dialog's suspending request. On resume it stores the result, flags the label
 * and calls the dialog's request again with itself. A COROUTINE_SUSPENDED outcome is returned
 * unchanged; any other outcome is wrapped by ResultWrapper.success.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.news.newsfeed.internal.PodcastCategoryInfoDialog", f = "PodcastCategoryInfoDialog.kt", l = 55, m = "request-IoAF18A")
public final class RequestIoContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final PodcastCategoryInfoDialog dialog;

    public RequestIoContinuation(PodcastCategoryInfoDialog dialog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dialog = dialog;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = dialog.request(this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return ResultWrapper.success(outcome);
    }
}
