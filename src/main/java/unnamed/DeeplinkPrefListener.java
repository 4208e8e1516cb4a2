/*
 * Runs the given callback whenever the shared preference stored under the key "deeplink" changes;
 * changes to any other key are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

public final class DeeplinkPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final DeferredTaskRunnable2 callback;

    public DeeplinkPrefListener(DeferredTaskRunnable2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Calling equals on the constant means a null key simply does not match.
        if ("deeplink".equals(key)) {
            callback.run();
        }
    }
}
