/*
 * Table of named integer resource identifiers, one static field per resource.
 */
package unnamed;

public final class FeatureResourceIds {

    /**
     * These fields are not final, so any assignment elsewhere changes the id that every later
     * reader sees.
     */
    public static int blob_downloads_hook = 2131689472;
    public static int clip_inject_dailymotion = 2131689473;
    public static int clip_inject_youtube = 2131689474;
    public static int clip_inject_youtube_inner = 2131689486;
    public static int eula = 2131689475;
    public static int exploit_fix = 2131689476;
    public static int keep = 2131689487;
    public static int media_objects_pause_playback = 2131689479;
    public static int media_objects_restart_playback = 2131689480;
    public static int media_objects_setup = 2131689481;
    public static int password_filler = 2131689482;
    public static int reward_audio = 2131689483;
    public static int shake_audio = 2131689484;
    public static int unopen_audio = 2131689485;
}
