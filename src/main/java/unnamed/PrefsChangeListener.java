package unnamed;

import android.content.SharedPreferences;

import com.opera.android.StatusReporter;

/** Reports a consent update whenever the stored IAB consent (TCF) values change. */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            StatusReporter.report(StatusReporter.CONSENT_UPDATED);
        }
    }
}
