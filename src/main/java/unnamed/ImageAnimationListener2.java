/*
 * Relays AsyncImageView animation callbacks to a ZoomImageView through the handler of the view's
 * controller. Start re-posts pendingReset so that at most one copy is queued. Stop clears the
 * view's animation and replaces a queued pendingReset with fitRunnable.
 */
package unnamed;

import com.opera.android.custom_views.AsyncImageView;

public final class ImageAnimationListener2 implements AsyncImageView.AnimationListener {
    public final ImageZoomController.ZoomImageView target;

    public ImageAnimationListener2(ImageZoomController.ZoomImageView target) {
        this.target = target;
    }

    @Override
    public final void startAnimation() {
        ImageZoomController.ZoomImageView view;
        (view = this.target).controller.callback.removeCallbacks(view.pendingReset);
        view.controller.callback.post(view.pendingReset);
    }

    @Override
    public final void stopAnimation() {
        ImageZoomController.ZoomImageView view;
        (view = this.target).clearAnimation();
        ImageZoomController controller = view.controller;
        // The reset is cancelled first so that it cannot run after the posted fit.
        controller.callback.removeCallbacks(view.pendingReset);
        controller.callback.post(view.fitRunnable);
    }
}
