package unnamed;

/**
 * The job that refreshes the launcher badge (ScheduleRefreshTask, ScheduleResetTask).
 */
public final class ScheduleConstants {
    /** Tag of the periodic badge job. */
    public static final String TAG = "launcher_badge_refresh";
    /** Request code of the badge job. */
    public static final int requestCode = RequestCodes2.nextRequestCode(TAG);

    private ScheduleConstants() {
    }
}
