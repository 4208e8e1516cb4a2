/*
 * Reads the flow default concurrency once, at class load, through CommonUtils.getLongProperty, and
 * narrows it to int.
 */
package unnamed;

public final class CoroutineDefaults
{
    public static final int DEFAULT_CONCURRENCY;
    
    static {
        DEFAULT_CONCURRENCY = (int) CommonUtils.getLongProperty(16, 1, Integer.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
