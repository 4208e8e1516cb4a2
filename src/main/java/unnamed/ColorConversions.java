package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** Packs ARGB colours into Compose colour values. */
public final class ColorConversions {
    private ColorConversions() {
    }

    public static long toColorLong(int argb) {
        return ColorKt.Color(argb);
    }

    public static long fromArgb(long argb) {
        return ColorKt.Color(argb);
    }
}
