/*
 * Registers an event listener on construction. When a preference changes whose key is among the
 * settings manager's observed keys, the manager refreshes and FeatureSettings is told settings
 * were reloaded. Changes to other keys are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.settings.SettingsManager;

public abstract class SettingsObserver {
  @NonNull
  public final SettingsManager settings;

  @Nullable
  public SettingsEventListener listener;

  public SettingsObserver(@NonNull SettingsManager sm) {
    settings = sm;
    listener = new SettingsEventListener();
    EventDispatcher2.register(listener);
  }

  public final class SettingsEventListener {
    @Subscribe
    public void onSettingChanged(@NonNull PrefChangeEvent e) {
      if (SettingsManager.observedKeys.contains(e.key)) {
        settings.refresh();
        FeatureSettings.onSettingsReloaded();
      }
    }
  }
}
