package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdsConfigManager;

/** Hands a newly loaded controller config to the manager's listeners, after storing its splash preload flag. */
public final class ConfigChangeNotifier {
    @NonNull
    public final AdsConfigManager manager;

    public ConfigChangeNotifier(@NonNull AdsConfigManager manager) {
        this.manager = manager;
    }

    public final void onConfigChanged(@NonNull AdConfigLoader config) {
        AdsConfigManager.savePreloadFlag(config);
        for (AdsConfigManager.ConfigListener listener : new java.util.ArrayList<>(manager.listeners)) {
            listener.onConfigLoaded(config);
        }
    }
}
