/*
 * Base image-load target whose start and error hooks do nothing until a subclass overrides them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ImageTarget {

    public DrawableAnimationForwarder request;

    public void onStart(Drawable imageDrawable) {
    }

    public void onError(Drawable placeholderDrawable){}

}
