package unnamed;

/** Asks the speed dials to load again (after a page opened from one was left). */
public final class SpeedDialsRefreshEvent {
    public static final SpeedDialsRefreshEvent INSTANCE = new SpeedDialsRefreshEvent();

    private SpeedDialsRefreshEvent() {
    }
}
