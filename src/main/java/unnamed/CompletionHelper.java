/*
 * Static shortcut that hands a result to a completable task through its complete method.
 */
package unnamed;

public final class CompletionHelper {
    public static void complete(AsyncTasks.CompletableTask task, Object result) {
        task.complete(result);
    }
}
