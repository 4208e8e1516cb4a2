/*
 * Wraps a platform PointerIcon, a class that exists only from API 24. create builds the wrapper
 * from system icon type 1002 on API 24 and above, and with a null icon on older versions. Code
 * that reads pointerIcon must therefore accept null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.PointerIcon;

import androidx.annotation.NonNull;

public final class PointerIconCompat {
    public final PointerIcon pointerIcon;

    /**
     * Keeps the API 24 calls in their own class so they are reached only after the version check.
     */
    public static final class PointerIconApi24 {
        public static PointerIcon createCustom(Bitmap bitmap, float hotSpotX, float hotSpotY) {
            return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
        }

        public static PointerIcon getSystemIcon(Context context, int iconId) {
            return PointerIcon.getSystemIcon(context, iconId);
        }

        public static PointerIcon loadResourceIcon(Resources resources, int resourceId) {
            return PointerIcon.load(resources, resourceId);
        }
    }

    public PointerIconCompat(PointerIcon pointerIcon) {
        this.pointerIcon = pointerIcon;
    }

    @NonNull
    public static PointerIconCompat create(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconCompat(PointerIconCompat.PointerIconApi24.getSystemIcon(context, 1002));
        }
        return new PointerIconCompat(null);
    }
}
