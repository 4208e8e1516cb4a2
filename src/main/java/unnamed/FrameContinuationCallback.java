/*
 * Choreographer frame callback that resumes a suspended coroutine with the result of a block
 * applied to the frame time. An exception thrown by the block is caught and wrapped as a failed
 * result. The continuation is resumed once either way, and the exception reaches the waiting
 * coroutine rather than the choreographer.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

import android.view.Choreographer;

import kotlin.jvm.functions.Function1;

public final class FrameContinuationCallback
    implements Choreographer.FrameCallback
{

    public final CancellableContinuation continuation;
    public final Function1<Long, Object> block;

    public FrameContinuationCallback(CancellableContinuation cancellablecontinuation, Function1 function1)
    {
        continuation = cancellablecontinuation;
        block = function1;
    }

    @Override
    public final void doFrame(long frameTimeNanos)
    {
        UiFrameClock frameClock = UiFrameClock.INSTANCE;
        Function1<Long, Object> function1 = block;
        Object result;
        try
        {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // The frame time in nanoseconds is boxed to a Long for the block.
            result = function1.invoke(frameTimeNanos);
        }
        catch (Throwable throwable)
        {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = CoroutineResults.failure(throwable);
        }
        continuation.resumeWith(result);
    }
}
