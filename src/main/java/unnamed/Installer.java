package unnamed;

/**
 * Events of installing an app component: installed, and a retry that finished.
 */
public final class Installer {
    private Installer() {
    }

    public static final class InstalledEvent {
    }

    /** An install retry finished; retryCount retries have been made so far. */
    public static final class RetryFinished {
        public final int retryCount;

        public RetryFinished(int retryCount) {
            this.retryCount = retryCount;
        }
    }
}
