package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

/** Tints a drawable in place with one colour. */
public final class DrawableTint {
    private DrawableTint() {
    }

    public static void tint(@NonNull Drawable drawable, @ColorInt int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void setTint(@NonNull Drawable drawable, @ColorInt int color) {
        tint(drawable, color);
    }
}
