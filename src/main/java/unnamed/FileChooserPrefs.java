/*
 * Stores whether the browser uses a custom file chooser, reports it as one of three mode strings,
 * and posts an event when it changes.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

public final class FileChooserPrefs {

    @NonNull
    public static String getFileChooserMode() {
        PrefFile.MmkvPreferences preferences = App.prefsFor(PrefFile.BROWSER_FRAGMENT);
        // A key never written reports "undefined" rather than the default false, so an unset
        // choice and "system" can be told apart.
        if (!preferences.contains("bf.use.custom.file.chooser")) {
            return "undefined";
        }
        return preferences.getBoolean("bf.use.custom.file.chooser", false) ? "custom" : "system";
    }

    public static void setCustomFileChooser(boolean value) {
        PrefFile.MmkvPreferences preferences = App.prefsFor(PrefFile.BROWSER_FRAGMENT);
        PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
        editor.putBoolean("bf.use.custom.file.chooser", value);
        editor.apply();

        getFileChooserMode();
        // The event is posted after the editor applies the write. It carries no value, so a
        // subscriber has to read the mode itself.
        EventDispatcher2.post(new ChooserSettingChanged());
    }

    public static final class ChooserSettingChanged { }

    public static final class ChooserModeSystem { }

    public static final class ChooserModeCustom { }
}
