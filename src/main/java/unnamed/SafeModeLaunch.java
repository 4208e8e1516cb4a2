package unnamed;

/** Event: the app started in safe mode. */
public final class SafeModeLaunch {
    public final long launchTime;

    public SafeModeLaunch(long launchTime) {
        this.launchTime = launchTime;
    }
}
