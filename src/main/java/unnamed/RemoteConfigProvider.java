/*
 * A Provider that returns the RemoteConfigManager singleton, passing it to Checks.checkNotNull on
 * every get() before returning it.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigProvider implements javax.inject.Provider<Object> {
    @Override
    public Object get() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Checks.checkNotNull(instance);
        return instance;
    }
}
