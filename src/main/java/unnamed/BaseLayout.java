package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * One element of a {@link CardLayout} (a text or an image) that a card view measures and draws
 * itself, without a View of its own.
 */
public abstract class BaseLayout {
    /** Context for the shared empty elements, made before any card exists. */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public static final Context defaultContext = App.appContext;

    @Nullable
    public final Context context;
    /** Size from the last measure; 0 when there is nothing to draw. */
    public int width;
    public int measured;
    /** The card layout this element draws in; its view is redrawn by {@link #invalidate}. */
    @Nullable
    public CardLayout owner;

    public BaseLayout(@Nullable Context context) {
        this.context = context;
    }

    public abstract void draw(int x, int y, @NonNull Canvas canvas, @NonNull int[] states);

    public abstract void measure(int width, int height);

    public abstract boolean isEmpty();

    public int getMeasuredWidth() {
        return width;
    }

    public int getMeasuredHeight() {
        return measured;
    }

    public final void bindTo(@NonNull CardLayout layout) {
        owner = layout;
    }

    public final void invalidate() {
        CardLayout layout = owner;
        if (layout != null && layout.view != null) {
            layout.view.postInvalidate();
        }
    }
}
