package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdsConfigManager;

/** Tells the listeners of an ad source that a new ad config has loaded. */
public final class PositionerConfigObserver implements AdsConfigManager.ConfigListener {
    @NonNull
    public final AdSource source;

    public PositionerConfigObserver(@NonNull AdSource source) {
        this.source = source;
    }

    @Override
    public final void onConfigLoaded(@NonNull AdConfigLoader config) {
        source.notifyChanged();
    }
}
