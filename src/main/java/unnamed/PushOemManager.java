/*
 * Picks a launcher-badge provider for the device maker and schedules badge refreshes. getInstance
 * builds the singleton once, choosing a provider from the lowercased Build.MANUFACTURER.
 * initialize lets that provider configure the launch host, then reads the refresh interval from
 * feed preferences and schedules either a periodic refresh or a reset.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.LaunchHost;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PushOemManager {
    @Nullable
    public static PushOemManager instance;
    @Nullable
    public BaseBadgeProvider helper;

    public interface OemSetup {
        @NonNull
        List<String> getPackageNames();

        void configure(@NonNull LaunchHost host);
    }

    @NonNull
    public static PushOemManager getInstance() {
        Handler mainHandler = ThreadUtils.mainHandler;
        if (instance == null) {
            PushOemManager pushOemManager = new PushOemManager();
            // Locale.US keeps lowercasing independent of the device language, so a reported HUAWEI
            // still matches its case label.
            String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.US);
            lowerCase.getClass();
            switch (lowerCase) {
                case "huawei":
                case "honor":
                    pushOemManager.helper = new HuaweiBadgeProvider();
                    break;
                case "zte":
                    pushOemManager.helper = new ZteBadgeProvider();
                    break;
                case "zuk":
                    pushOemManager.helper = new ZukBadgeProvider();
                    break;
                case "oppo":
                    pushOemManager.helper = new OppoBadgeProvider();
                    break;
                case "vivo":
                    pushOemManager.helper = new VivoBadgeProvider();
                    break;
                // Only the Samsung provider is given a default provider as its own helper.
                case "samsung": {
                    SamsungBadgeProvider samsungBadgeProvider = new SamsungBadgeProvider();
                    samsungBadgeProvider.helper = new DefaultBadgeProvider();
                    pushOemManager.helper = samsungBadgeProvider;
                    break;
                }
                // Unlisted makers fall back to the default provider, so helper is set on every
                // path through getInstance.
                default:
                    pushOemManager.helper = new DefaultBadgeProvider();
                    break;
            }
            instance = pushOemManager;
        }
        return instance;
    }

    public static void resetBadgeSchedule() {
        int requestCode = ScheduleConstants.requestCode;
        App.shortcuts().schedule(new ScheduleResetTask(0));
    }

    public final void initialize(@NonNull LaunchHost host) {
        OemSetup oemSetup = this.helper;
        if (oemSetup != null) {
            oemSetup.configure(host);
        }
        FeedConfig.IntOption setting = FeedConfig.IntOption.SHOW_BADGE_ON_LAUNCHER_INTERVAL_MINUTES;
        setting.getClass();
        int i = setting.getInt(FeedConfig.PREFS);
        // A zero or negative interval schedules a reset instead of refreshes; otherwise minutes
        // become milliseconds, so 30 becomes 1800000.
        if (i <= 0) {
            resetBadgeSchedule();
            return;
        }
        long millis = TimeUnit.MINUTES.toMillis(i);
        int requestCode = ScheduleConstants.requestCode;
        App.shortcuts().schedule(new ScheduleRefreshTask(millis));
    }
}
