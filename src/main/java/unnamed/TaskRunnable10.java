package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.opera.android.settings.SettingsManager;

/**
 * Runs one of two unrelated tasks. The fields are typed Object, and each constructor sets kind so
 * it matches the casts in run.
 */
public final class TaskRunnable10 implements Runnable {
    // Selects which of the two tasks run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For kind 1 this holds the Activity, not a settings object.
     */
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
            if (feedEndpoint.languageRegion.equals(settingsManager.getCurrentHost())) {
                preloadConfigLoader.configStore.put(feedEndpoint);
                preloadConfigLoader.reload();
                FeedEndpoint feedEndpoint2 = (FeedEndpoint) this.third;
                SampledReporting.report(new HostsSettingsChange("Hosts settings recalibrated for " + feedEndpoint.languageRegion, feedEndpoint2, feedEndpoint), 0.1f);
            }
            return;
            // Any kind other than zero takes this branch; the constructors only ever set 1.
            default:
            MaxAdFormat maxAdFormat = (MaxAdFormat) this.third;
            com.applovin.impl.mediation.g.o((com.applovin.impl.mediation.g) this.first, (MaxAdapterResponseParameters) this.second, maxAdFormat, (Activity) this.settings);
            return;
       }
    }

    public TaskRunnable10(com.applovin.impl.mediation.g mediator, MaxAdapterResponseParameters maxAdapterResponseParameters, MaxAdFormat maxAdFormat, Activity activity) {
        this.kind = 1;
        this.first = mediator;
        this.second = maxAdapterResponseParameters;
        this.third = maxAdFormat;
        this.settings = activity;
    }

    public TaskRunnable10(PreloadConfigLoader preloadConfigLoader, FeedEndpoint feedEndpoint, SettingsManager settingsManager, FeedEndpoint feedEndpoint2) {
        this.kind = 0;
        this.first = preloadConfigLoader;
        this.second = feedEndpoint;
        this.settings = settingsManager;
        this.third = feedEndpoint2;
    }
}
