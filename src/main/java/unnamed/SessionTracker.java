/*
 * Tracks analytics sessions in the analytics preference file: a count under "asm_sc" and the last
 * update time under "asm_tp", with a 30-minute timeout.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.concurrent.TimeUnit;

public final class SessionTracker {
    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public static final class Params {
        public Params() {}

        public Params(int i) {}
    }

    @NonNull
    public final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.ANALYTICS);

    public final long timeoutMillis = TIMEOUT_MILLIS;

    public final int getSessionCount() {
        // Reads default to 1 while increments start from 0, so a first increment on an empty file
        // writes 1 and the count reads 1 either way.
        return prefs.getInt("asm_sc", 1);
    }

    /**
     * @param newIfNeeded if true, the stored session count is increased
     */
    public final void updateSession(boolean newIfNeeded) {
        PrefFile.MmkvPreferences.MmkvEditor editor = EditorFactory.edit(prefs, prefs);

        if (newIfNeeded) {
            editor.putInt("asm_sc", prefs.getInt("asm_sc", 0) + 1);
            App.errorReporter();
        }

        // The timestamp is written on every call, with or without an increment.
        editor.putLong("asm_tp", System.currentTimeMillis());

        editor.apply();
    }
}
