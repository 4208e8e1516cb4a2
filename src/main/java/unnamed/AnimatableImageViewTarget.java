/*
 * A Glide view target that hands each loaded resource to the subclass's setResource. When that
 * resource is Animatable, it is started and kept, so lifecycle onStart and onStop can resume and
 * pause it. A load start, a failure or a clear resets the resource to null, drops the animatable
 * and shows the given placeholder or error drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AnimatableImageViewTarget<Z> extends com.bumptech.glide.request.target.ViewTarget<ImageView, Z> {
    @Nullable
    public Animatable animatable;

    public AnimatableImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable placeholder) {
        ImageView imageView = super.view;

        // The subclass gets null before the placeholder shows, so the old image is dropped first.
        setResource(null);
        this.animatable = null;
        imageView.setImageDrawable(placeholder);
    }
    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        // Unchecked cast: setResource receives whatever object Glide delivers.
        setResource((Z) resource);
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }
    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        setResource(null);
        this.animatable = null;
        super.view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before it is dropped, so a cleared animation does not keep running unseen.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }

        setResource(null);
        this.animatable = null;
        view.setImageDrawable(placeholder);
    }

    @Override
    public final void onStart() {
        // With a static image or nothing loaded, the animatable is null and these lifecycle calls
        // do nothing.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * Called with null on load start, failure and clear.
     */
    public abstract void setResource(@Nullable Z resource);
}
