/*
 * The coroutine continuation for the suspending request method of
 * PublisherSpeedDialArticlesDialog. When resumed, invokeSuspend stores the result and sets the
 * sign bit of label to mark a resumed call. It then calls owner.request again with itself. A
 * suspension marker is passed back unchanged, and any other value is wrapped by
 * ResultWrapper.success.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.opera.android.news.newsfeed.internal.PublisherSpeedDialArticlesDialog", f = "PublisherSpeedDialArticlesDialog.kt", l = { 58 }, m = "request-IoAF18A")
public final class RequestContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    // The value the coroutine resumed with, kept so request can read it when called again.
    public Object input;
    public final PublisherSpeedDialArticlesDialog owner;
    public int label;

    public RequestContinuation2(final PublisherSpeedDialArticlesDialog owner, final kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object input) {
        this.input = input;
        this.label |= Integer.MIN_VALUE;
        final Object o2 = this.owner.request(this);
        if (o2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o2;
        }
        return ResultWrapper.success(o2);
    }
}
