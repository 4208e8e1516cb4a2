/*
 * Tracks page loads toward a rating prompt in static state; pageLoads starts at -1, meaning not
 * yet read, and is loaded from OBML_STATS on the first event.
 */
package unnamed;

import com.opera.android.App;

/**
 * Utility for app rating prompt
 */
public final class RateAppPrompt {

    public static final class PageLoadListener {
        @Subscribe
        public void onPageLoaded(PageLoadEvent page) {
            if (pageLoads < 0)
                pageLoads = App.prefsFor(PrefFile.OBML_STATS).getInt("TOTAL_PAGE_LOADS", 0);

            // Counting stops at 75 and happens only while the prompt is eligible; each increment
            // is written back.
            if (pageLoads < MAX_PAGE_LOADS && shouldShowRatingPrompt()) {
                PrefFile.MmkvPreferences.MmkvEditor editor = App.prefsFor(PrefFile.OBML_STATS).new MmkvEditor();
                editor.putInt("TOTAL_PAGE_LOADS", ++pageLoads);
                editor.apply();
            }

            // Once 75 loads are reached and browsing stats show at least 10, or at least 10 MiB
            // (10,485,760 bytes), the pending flag is cleared.
            if (promptPending && pageLoads >= MAX_PAGE_LOADS && (BrowsingStats.getCount() >= 10 || BrowsingStats.getByteCount() >= 10 * 1024 * 1024))
                promptPending = false;
        }
    }

    private static final int MAX_PAGE_LOADS = 75;
    public static PrefFile.MmkvPreferences prefs;
    public static boolean promptPending;
    public static int pageLoads = -1;
    public static boolean shouldShowRatingPrompt() {
        if (!PolicyHolder.isGooglePlay(App.appContext)) {
            return false;
        }

        if ("us".equals(com.opera.android.bream.UserInfoConfig.provider().get().countryCode)) {
            return false;
        }

        CrashCounters.loadCounters();
        return CrashCounters.crashCount <= 0 && !prefs.getBoolean("rated", false);
    }
}
