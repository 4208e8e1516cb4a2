/*
 * Base for checked exceptions that skip stack capture: fillInStackTrace is overridden to return
 * null without recording frames.
 */
package unnamed;

public abstract class StacklessException extends Exception {
    public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

   @Override
   public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
