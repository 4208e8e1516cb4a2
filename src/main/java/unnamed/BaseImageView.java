package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An image element of a {@link CardLayout}: sized by setSize and drawn by drawContent. */
public abstract class BaseImageView extends BaseLayout {
    public int measuredWidth;
    public int measuredHeight;

    public BaseImageView(@Nullable Context context) {
        super(context);
    }

    public abstract void drawContent(int baseX, int baseY, Canvas canvas, int[] states);

    public abstract void setSize(int width, int height);

    public abstract boolean isEmptyInstance();

    @Override
    public final void draw(int x, int y, @NonNull Canvas canvas, @NonNull int[] states) {
        drawContent(x, y, canvas, states);
    }

    @Override
    public final void measure(int width, int height) {
        setSize(width, height);
    }

    @Override
    public final boolean isEmpty() {
        return isEmptyInstance();
    }

    @Override
    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    @Override
    public final int getMeasuredHeight() {
        return measuredHeight;
    }
}
