/*
 * Helpers for drawable colors and outline paths. getColorStateListFromDrawable turns a
 * ColorDrawable into a single-color list and, from API 29 (Q), unwraps a ColorStateListDrawable;
 * every other drawable, including null, gives null. The two nested classes each forward one
 * Outline path call.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OutlineCompat {
    @Nullable
    public static ColorStateList getColorStateListFromDrawable(@Nullable Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // The SDK check is tested first because ColorStateListDrawable exists only from API 29; a
        // null drawable fails both instanceof tests and reaches the null return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    public static final class OutlineConvexPathApi {
        public static void setConvexPath(@NonNull Outline outline, @NonNull Path path) {
            outline.setConvexPath(path);
        }
    }

    public static final class OutlinePathApi {
        public static void setPath(@NonNull Outline outline, @NonNull Path path) {
            outline.setPath(path);
        }
    }
}
