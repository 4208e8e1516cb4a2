/*
 * Resolves a color resource against the context's current theme. It then passes the int color to
 * ColorConversions.toColorLong and returns the result.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/** Resolves color resources to packed color values. */
public final class ColorHelper {
    @NotNull
    public static final ColorHelper INSTANCE =
            new ColorHelper();

    public final long getColorLong(@NotNull Context context, int colorId) {
        int colorInt =
                context.getResources().getColor(colorId, context.getTheme());

        return ColorConversions.toColorLong(colorInt);
    }
}
