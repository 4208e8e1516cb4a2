package unnamed;

/** Event: a session of use started. */
public final class SessionStarted {
    public final long startTime;
    public final long previousEndTime;
    public final int launchCount;

    public SessionStarted(long startTime, long previousEndTime, int launchCount) {
        this.startTime = startTime;
        this.previousEndTime = previousEndTime;
        this.launchCount = launchCount;
    }
}
