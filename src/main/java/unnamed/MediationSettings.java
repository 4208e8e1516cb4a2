package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Which SDK mediates the ad networks. The choice is stored in the ads preferences and takes effect
 * when the SDKs start (setProvider) or are re-synced (applyProvider); AdMob until set otherwise.
 */
public final class MediationSettings {
    private static final String KEY = "mediation_provider";
    private static MediationSettings instance;

    @NonNull
    public MediationProvider provider;
    /** The provider's name as AppLovin's SDK takes it. */
    @NonNull
    public String mediationProvider;

    private MediationSettings(@NonNull MediationProvider provider) {
        this.provider = provider;
        this.mediationProvider = provider.key;
    }

    @NonNull
    public static synchronized MediationSettings getInstance() {
        if (instance == null) {
            String stored = App.cookieManager(PrefFile.ADS).getString(KEY, null);
            MediationProvider provider = MediationProvider.ADMOB;
            for (MediationProvider p : MediationProvider.values()) {
                if (p.key.equals(stored)) provider = p;
            }
            instance = new MediationSettings(provider);
        }
        return instance;
    }

    /** Stores the provider for the next start. */
    public static void setProvider(@NonNull MediationProvider provider) {
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.ADS).new MmkvEditor();
        editor.putString(KEY, provider.key);
        editor.commitChanges(true);
    }

    /** Switches the running app to the provider and stores it. */
    public static void applyProvider(@NonNull MediationProvider provider) {
        MediationSettings settings = getInstance();
        settings.provider = provider;
        settings.mediationProvider = provider.key;
        setProvider(provider);
    }

    public final boolean isMax() {
        return provider == MediationProvider.MAX;
    }
}
