/*
 * Handles the outcome of one image load, and either outcome removes the listener. A successful
 * load marks the dialog as shown and, if the dialog was already hidden, shakes the animated view.
 */
package unnamed;

import com.opera.android.custom_views.AsyncImageView;

/**
 * Shakes the animated view once the image has loaded, if the dialog asks for it.
 */
public final class ImageAnimationListener implements AsyncImageView.LoadListener {

    public final CommercialActivityDialog container;
    public final AsyncImageView imageView, animatedView;

    public ImageAnimationListener(CommercialActivityDialog container, AsyncImageView imageView, AsyncImageView animatedView) {
        this.container = container;
        this.imageView = imageView;
        this.animatedView = animatedView;
    }

    @Override
    public void onLoaded() {
        imageView.setListener(null);
        // `wasShown` is set whether or not the shake runs, so the dialog can see that the image
        // arrived even when `wasHidden` is false.
        container.wasShown = true;
        if (container.wasHidden) {
            ShakeBaseFragment.shake(animatedView, 400L, -25.0F, 25.0F, 0.1F, 0.5F);
        }
    }

    @Override
    public void onFailed() {
        imageView.setListener(null);
    }
}
