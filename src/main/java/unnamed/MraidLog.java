package unnamed;

/**
 * The log level of the ad SDK's MRAID bridge (android.util.Log levels); an MRAID view sets it when
 * its page has loaded, and messages below it are not logged.
 */
public final class MraidLog {
    public static int level = android.util.Log.DEBUG;

    public static void setLevel(int level) {
        MraidLog.level = level;
    }
}
