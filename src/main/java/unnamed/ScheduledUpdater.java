package unnamed;

/**
 * An update run once per schedule: ViewActionTask kind 1 clears updateScheduled, then runs update(), so a
 * new update can be scheduled while this one runs.
 */
public class ScheduledUpdater {
    public boolean updateScheduled;
    public final Runnable updateJob;

    public ScheduledUpdater(Runnable updateJob) {
        this.updateJob = updateJob;
    }

    public void update() {
        updateJob.run();
    }
}
