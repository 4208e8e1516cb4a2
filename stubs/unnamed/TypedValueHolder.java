package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

/**
 * Stands for AndroidX core's ResourcesCompat under the name the app's copies of AndroidX and
 * Material code use: fonts, colours and drawables from resources. Every call hands on to
 * androidx.core.content.res.ResourcesCompat.
 */
public final class TypedValueHolder {
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    public static final ThreadLocal<TypedValue> tempTypedValue = TYPED_VALUE_CACHE;
    public static final ColorApi colors = new ColorApi();
    public static final DrawableLoader drawables = new DrawableLoader();

    private TypedValueHolder() {
    }

    @Nullable
    public static Typeface getFont(int fontRes, @NonNull Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    @Nullable
    public static Typeface loadTypeface(int fontRes, @NonNull Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    @Nullable
    public static Typeface loadFont(int fontRes, @NonNull Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    /**
     * Loads a font resource: only from the cache when cachedOnly is set; else in the background
     * with the answer going to callback when one is given (and null returned), or at once.
     */
    @Nullable
    public static Typeface loadFont(@NonNull Context context, int fontRes, @NonNull TypedValue value, int style,
            @Nullable FontCallback callback, boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, fontRes);
        }
        if (callback != null) {
            ResourcesCompat.getFont(context, fontRes, callback, null);
            return null;
        }
        return ResourcesCompat.getFont(context, fontRes);
    }

    /** Told when a font loaded in the background is ready or failed. */
    public abstract static class FontCallback extends ResourcesCompat.FontCallback {
        /** Reports the failure on the main thread. */
        public final void callbackFailAsync(int reason) {
            callbackFailAsync(reason, null);
        }
    }

    public static final class ColorApi {
        public static int getColor(@NonNull Resources resources, int id, @Nullable Resources.Theme theme) {
            return ResourcesCompat.getColor(resources, id, theme);
        }
    }

    public static final class ResourceDrawables {
        public static int getColor(@NonNull Resources resources, int id, @Nullable Resources.Theme theme) {
            return ResourcesCompat.getColor(resources, id, theme);
        }
    }

    public static final class DrawableLoader {
        @Nullable
        public static Drawable getDrawable(@NonNull Resources resources, int id, @Nullable Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
