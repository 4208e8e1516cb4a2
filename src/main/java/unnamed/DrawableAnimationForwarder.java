/*
 * Relays animation callbacks from an Animatable2 drawable to an ImageTarget, handing the drawable
 * to its onStart method from both the start and end callbacks.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableAnimationForwarder extends Animatable2.AnimationCallback {
    public final ImageTarget listener;

    public DrawableAnimationForwarder(ImageTarget listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        listener.onStart(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        listener.onStart(drawable);
    }
}
