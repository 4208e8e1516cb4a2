/*
 * Static helper that forwards the given flag to
 * StaticLayout.Builder.setUseLineSpacingFromFallbacks, an API 28 builder method.
 */
package unnamed;

import android.text.StaticLayout;

public final class LayoutCompat {
    public static void setLineSpacingFallbacks(StaticLayout.Builder layoutBuilder, boolean finalIncludePadding) {
        layoutBuilder.setUseLineSpacingFromFallbacks(finalIncludePadding);
    }
}
