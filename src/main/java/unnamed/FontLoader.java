package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the app's font resources, each once per process; a font that can't be loaded falls back
 * to the default typeface.
 */
public final class FontLoader {
    private static final SparseArray<Typeface> cache = new SparseArray<>();

    private FontLoader() {
    }

    @NonNull
    public static Typeface load(int fontRes, @NonNull Context context) {
        synchronized (cache) {
            Typeface typeface = cache.get(fontRes);
            if (typeface != null) {
                return typeface;
            }
            try {
                typeface = ResourcesCompat.getFont(context.getApplicationContext(), fontRes);
            } catch (Resources.NotFoundException e) {
                typeface = null;
            }
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            cache.put(fontRes, typeface);
            return typeface;
        }
    }
}
