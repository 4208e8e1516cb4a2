package unnamed;

/**
 * Checks of whether an app is installed.
 */
public final class InstallChecker {
    /** The answer of a check. */
    public static final class Result {
        public final boolean installed;

        public Result(boolean installed) {
            this.installed = installed;
        }
    }

    private InstallChecker() {
    }
}
