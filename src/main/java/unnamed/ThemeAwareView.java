/*
 * Base view that tells subclasses whether the dark theme is on, once when attached and again on
 * each configuration change.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ThemeAwareView extends View {
    public ThemeAwareView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    /**
     * Does nothing by default; subclasses override it to restyle. Because onAttachedToWindow is
     * final, subclasses cannot skip the attach-time call.
     */
    public void onThemeChanged(boolean isDark) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        onThemeChanged(DarkModeUtils.isDarkMode(this.getContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onThemeChanged(DarkModeUtils.isNightMode(newConfig));
    }
}
