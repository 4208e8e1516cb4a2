package unnamed;

import com.opera.android.settings.SettingsManager;

/**
 * Kind 0 stores recalibrated feed hosts (ForwardingCallback5's host check) and reloads the preload
 * config. The fields are typed Object, and the constructor sets kind so it matches the casts in run.
 */
public final class TaskRunnable10 implements Runnable {
    // Selects the task run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object settings;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            PreloadConfigLoader preloadConfigLoader = (PreloadConfigLoader) this.first;
            FeedEndpoint feedEndpoint = (FeedEndpoint) this.second;
            SettingsManager settingsManager = (SettingsManager) this.settings;
            // If the current host changed after this task was built, the endpoint is dropped and
            // nothing is stored or reported.
            if (feedEndpoint.languageRegion.equals(settingsManager.getLocale())) {
                preloadConfigLoader.configStore.setHosts(feedEndpoint);
                // Drops the loaded config, so it loads again for the new hosts.
                preloadConfigLoader.cancel();
                FeedEndpoint oldHosts = (FeedEndpoint) this.third;
                ErrorReporter.report(new HostsSettingsChange("Hosts settings recalibrated for " + feedEndpoint.languageRegion, oldHosts, feedEndpoint), 0.1f);
            }
            return;
       }
    }

    public TaskRunnable10(PreloadConfigLoader preloadConfigLoader, FeedEndpoint feedEndpoint, SettingsManager settingsManager, FeedEndpoint oldHosts) {
        this.kind = 0;
        this.first = preloadConfigLoader;
        this.second = feedEndpoint;
        this.settings = settingsManager;
        this.third = oldHosts;
    }
}
