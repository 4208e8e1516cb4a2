package unnamed;

import android.view.Window;

import androidx.annotation.NonNull;

import com.opera.android.SystemBarTheme;

/**
 * The colour of the status bar that a page asks for; UNCHANGED keeps the one shown.
 */
public enum StatusBarStyle {
    DEFAULT,
    PRIMARY,
    BLACK,
    FOOTBALL,
    UNCHANGED;

    /** Paints the status bar of the window in the current style. */
    public static void apply(@NonNull Window window) {
        SystemBarTheme.window = window;
        SystemBarTheme.applyTheme();
    }
}
