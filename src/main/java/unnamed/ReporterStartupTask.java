package unnamed;

/**
 * Runs in the background when the usage reporter starts: reads its stored values, so that the
 * first use on the main thread does not wait for the disk.
 */
public final class ReporterStartupTask implements Runnable {
    public final int kind;

    public ReporterStartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AvroStatsReporter reporter = AvroStatsReporter.sInstance;
        if (reporter != null) {
            reporter.statsStore.ensureLoaded();
        }
    }
}
