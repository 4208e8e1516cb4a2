package unnamed;

/**
 * When this app was first installed, in milliseconds since the epoch.
 */
public final class InstallInfo {
    public final long installTime;

    public InstallInfo(long installTime) {
        this.installTime = installTime;
    }
}
