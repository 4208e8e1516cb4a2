/*
 * Adapts a DispatchTarget to Runnable, so that running it calls execute on the target held since
 * construction.
 */
package unnamed;

public final class RunDispatchRunnable implements Runnable {

    public final DispatchTarget task;

    public RunDispatchRunnable(DispatchTarget task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.execute();
    }
}
