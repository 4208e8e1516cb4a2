package unnamed;

import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public final class PaintFactory {
    @NotNull
    public static final PaintHolder createPaint() {
        return new PaintHolder(new Paint(7));
    }
}
