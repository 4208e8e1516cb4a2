package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/** A dialog explaining a navigation shortcut; counts in the hint prefs how often each named hint was shown. */
public final class ShortcutHintDialog {
    @Nullable
    public String message;
    @Nullable
    public String name;

    public final void setContent(@NonNull String message, @NonNull String name) {
        this.message = message;
        this.name = name;
    }

    public final void show(@NonNull Context context) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.HINTS);
        String key = name + "_hint_shown_count";
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putInt(key, prefs.getInt(key, 0) + 1);
        editor.apply(true);
    }
}
