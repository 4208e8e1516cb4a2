package unnamed;

/**
 * Runs a UI task and then its follow-up, in that order, once the main UI takes it from the event
 * bus (posted inside a RunnableEvent).
 */
public final class EventTask implements Runnable {
    public final Runnable task;
    public final Runnable then;

    public EventTask(Runnable task, Runnable then) {
        this.task = task;
        this.then = then;
    }

    @Override
    public void run() {
        task.run();
        then.run();
    }
}
