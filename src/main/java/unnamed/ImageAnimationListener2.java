package unnamed;

import com.opera.android.custom_views.AsyncImageView;

public final class ImageAnimationListener2 implements AsyncImageView.AnimationListener {
    public final ZoomImageView target;

    public ImageAnimationListener2(ZoomImageView target) {
        this.target = target;
    }

    @Override
    public final void startAnimation() {
        // Removing before posting leaves at most one pending reset queued.
        ZoomImageView view;
        (view = this.target).controller.callback.removeCallbacks(view.pendingReset);
        view.controller.callback.post(view.pendingReset);
    }

    @Override
    public final void stopAnimation() {
        // On stop, the pending reset is dropped and resetTask is queued instead.
        ZoomImageView view;
        (view = this.target).clearAnimation();
        ImageZoomController controller = view.controller;
        controller.callback.removeCallbacks(view.pendingReset);
        controller.callback.post(view.resetTask);
    }
}
