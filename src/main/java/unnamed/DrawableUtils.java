package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawables loaded from resources the way AppCompat does it, so that vector drawables and their
 * tint lists work on every Android version.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The drawable resource of the app with this name, or null when there is none. */
    @Nullable
    public static Drawable getDrawableByName(@NonNull Context context, @NonNull String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId == 0 ? null : AppCompatResources.getDrawable(context, resId);
    }

    /** A copy of the drawable of its own, with the tint its resource names applied. */
    @Nullable
    public static Drawable tint(@NonNull Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        return drawable == null ? null : drawable.mutate();
    }
}
