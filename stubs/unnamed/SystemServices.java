// Stand-in for the Open Measurement SDK's device-info holder (its utils class, under minified names in the served copy).
package unnamed;

import android.app.UiModeManager;

/**
 * The system services that the SDK reads the device's state from: its start sets them (the first commit's
 * SdkInitializer, out of the build, under the name DeviceInfo.uiModeManager); null until then.
 */
public final class SystemServices {
    public static UiModeManager uiModeManager;

    private SystemServices() {
    }
}
