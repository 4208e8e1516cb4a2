/*
 * Builds a rectangle whose colors blend left to right through the given array, with every corner
 * rounded by radius pixels.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

public final class GradientDrawableFactory {
    @NonNull
    public static GradientDrawable createGradientDrawable(int[] colors, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(colors);
        drawable.setCornerRadius(((float) radius));
        return drawable;
    }
}
