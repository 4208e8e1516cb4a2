package unnamed;

import android.content.res.ColorStateList;
import android.graphics.ColorSpace;
import android.view.MenuItem;

/**
 * Thin wrappers over platform calls; ColorSpace.Rgb and MenuItem.setIconTintList both need API
 * level 26.
 */
public final class ColorUtils {
    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    /** True when the colour is closer to white than to black (relative luminance above one half). */
    public static boolean isLightColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static void setMenuIconTint(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }
}
