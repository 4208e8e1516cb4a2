package unnamed;

import _COROUTINE.ArtificialStackFrames;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class CoroutineDebugInfo
{
    public static final int DEFAULT_INDEX = 0;

    static
    {
        // Builds the artificial "_COROUTINE._BOUNDARY" stack frame (the coroutines library's own builder) and
        // resolves class names, using fixed names if that fails
        StackTraceElement exFrame = new ArtificialStackFrames().coroutineBoundary();

        String baseContinuation;
        // If the name lookup throws, the fixed class name is used instead.
        try
        {
            baseContinuation = BaseContinuationImpl.class.getCanonicalName();
        }
        catch(Throwable throwable)
        {
            baseContinuation = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }

        String stackRecovery;
        try
        {
            stackRecovery = CoroutineDebugInfo.class.getCanonicalName();
        }
        catch(Throwable throwable)
        {
            stackRecovery = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
    }
}
