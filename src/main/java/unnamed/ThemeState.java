package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * The theme a popup is shown in: whether the night (dark) theme is active.
 */
public final class ThemeState {
    public final boolean darkMode;

    public ThemeState(boolean darkMode) {
        this.darkMode = darkMode;
    }

    @NonNull
    public static ThemeState of(@NonNull Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new ThemeState(night == Configuration.UI_MODE_NIGHT_YES);
    }
}
