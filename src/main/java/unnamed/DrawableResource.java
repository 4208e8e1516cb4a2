/*
 * Wraps a non-null drawable as a sized resource that can be initialized. get hands out a new
 * Drawable built from the wrapped one's constant state, so each caller receives its own instance.
 * initialize prepares bitmap data before the first draw.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements SizedResource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        GeneralUtils.checkNotNullWithMessage(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    @NonNull
    public final Object get() {
        T current = this.drawable;
        Drawable.ConstantState constantState = current.getConstantState();
        // A drawable without constant state cannot be duplicated, so the wrapped instance itself
        // is returned and shared between callers.
        return constantState == null ? current : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        T current = this.drawable;
        // Only bitmap and animated (GIF) drawables are prepared; any other drawable does nothing.
        if (current instanceof BitmapDrawable) {
            ((BitmapDrawable) current).getBitmap().prepareToDraw();
        } else if (current instanceof GifDrawable) {
            ((GifDrawable) current).getFirstFrame().prepareToDraw();
        }
    }
}
