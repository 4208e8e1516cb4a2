/*
 * Deferred task that hands a timestamp fixed at creation to the scroll host's controller when it
 * runs.
 */
package unnamed;

public final class ScrollTask implements Runnable {
    public final ScrollHost owner;
    public final long timestamp;

    public ScrollTask(ScrollHost owner, long incidentTimestamp) {
        this.owner = owner;
        this.timestamp = incidentTimestamp;
    }

    @Override
    public final void run() {
        int mode = SharedState.mode;
        // The creation timestamp is passed, not the time of running.
        owner.listener.this$0.controller.update(timestamp);
    }
}
