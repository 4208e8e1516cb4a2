package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The service that hands out the app's context; App.contextService() creates it once.
 */
public final class ContextService {
    public final Context context;

    /** The settings store and dependency config of a service that ContextProviderFactory builds; null otherwise. */
    @Nullable
    public SettingsStore settingsStore;
    @Nullable
    public DependencyConfig dependencyConfig;

    public ContextService(Context context) {
        this.context = context;
    }

    public ContextService(Context context, SettingsStore settingsStore, DependencyConfig dependencyConfig) {
        this.context = context;
        this.settingsStore = settingsStore;
        this.dependencyConfig = dependencyConfig;
    }
}
