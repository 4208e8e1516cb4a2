package unnamed;

/**
 * Font download events.
 */
public final class FontDownload {
    /** A font download started. */
    public static final class Started {
    }

    /** A font download ended, after duration ms. */
    public static final class Finished {
        public final boolean failed;
        public final long duration;

        public Finished(boolean failed, long duration) {
            this.failed = failed;
            this.duration = duration;
        }
    }

    private FontDownload() {
    }
}
