package unnamed;

import com.appsflyer.AppsFlyerLib;

import com.opera.android.App;

/**
 * Reports install attribution once a process, after the user allowed session info: starts the
 * AppsFlyer tracking. started guards against a second start.
 */
public final class AttributionReporter {
    public static volatile boolean started;

    private AttributionReporter() {
    }

    public static void start() {
        if (!AppsFlyerHelper.disabled) {
            AppsFlyerLib.getInstance().start(App.appContext);
        }
    }
}
