/*
 * Creates a Compose Paint that wraps a newly built Android Paint.
 */
package unnamed;

import android.graphics.Paint;

import androidx.compose.ui.graphics.AndroidPaint;

import org.jetbrains.annotations.NotNull;

public final class PaintFactory {
    @NotNull
    public static final androidx.compose.ui.graphics.Paint createPaint() {
        // Flags 7 combine anti-alias (1), bitmap filtering (2) and dither (4).
        return new AndroidPaint(new Paint(7));
    }
}
