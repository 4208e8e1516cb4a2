/*
 * Takes a stack trace array and returns a filtered array of stack trace elements.
 */
package unnamed;

public interface StackTraceFilter {
    public StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
