/*
 * Passes GlobalState.current to GlobalState.reset each time the task runs.
 */
package unnamed;

public final class ClearStateTask implements Runnable {
    @Override
    public final void run() {
        com.opera.android.GlobalState.reset(com.opera.android.GlobalState.current);
    }
}
