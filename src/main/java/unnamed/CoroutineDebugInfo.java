package unnamed;

public final class CoroutineDebugInfo
{
    public static final int DEFAULT_INDEX = 0;

    static
    {
        // Builds an artificial "_COROUTINE." stack frame and resolves class names, using fixed names if that fails
        Throwable ex = new Exception();
        String exNameMethod = CoroutineStackTrace.class.getSimpleName();
        // Frame 0 belongs to this initializer, so the artificial frame takes its file name and
        // line number.
        StackTraceElement f = ex.getStackTrace()[0];
        StackTraceElement exFrame = new StackTraceElement("_COROUTINE." + exNameMethod, "_", f.getFileName(), f.getLineNumber());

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
