/*
 * Immutable holder for a font mode, an optional label and a float size.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextStyleParams {
    @NonNull
    public final FeedMode font;
    @Nullable
    public final String label;
    /**
     * Kept as a raw float; the code applies no unit or range check.
     */
    public final float size;
    public TextStyleParams(@NonNull FeedMode font, @Nullable String label, @NonNull String text, float size) {
        this.font = font;
        this.label = label;
        this.size = size;
    }
}
