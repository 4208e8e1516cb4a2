package unnamed;

import com.google.firebase.crashlytics.internal.settings.Settings;

/**
 * The crash reporter's settings in the app's form (DefaultConfigSource's defaults): Crashlytics' Settings
 * with one file limit and the feature flags. The settings carry no version (0), and their cache lasts from
 * now until the given expiry.
 */
public class FeedConfig3 extends Settings {
    public final FeedConfigLimits limits;

    public FeedConfig3(long expiresAtMillis, FeedConfigLimits limits, FeedConfigFlags flags,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        super(expiresAtMillis, limits, flags, 0, (int) ((expiresAtMillis - System.currentTimeMillis()) / 1000L),
                onDemandUploadRatePerMinute, onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
        this.limits = limits;
    }

    /** The one file limit bounds both the events kept per session (EventWriter) and the complete sessions kept. */
    public static class FeedConfigLimits extends Settings.SessionData {
        public final int maxFiles;

        public FeedConfigLimits(int maxFiles) {
            super(maxFiles, maxFiles);
            this.maxFiles = maxFiles;
        }
    }

    public static class FeedConfigFlags extends Settings.FeatureFlagData {
        public FeedConfigFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
            super(collectReports, collectAnrs, collectBuildIds);
        }
    }
}
