package unnamed;

import com.opera.android.custom_views.AsyncImageView;

/**
 * Load listener of an image viewer page: a loaded image drops the 15 s failure timeout and is fitted
 * to the view; a failed load shows the failure placeholder at once.
 */
public final class ZoomImageListener implements AsyncImageView.LoadListener {
    public final ImageZoomController.ZoomImageView imageView;

    public ZoomImageListener(ImageZoomController.ZoomImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        ProgressView.ViewerHandler handler = imageView.controller.callback;
        handler.removeCallbacks(imageView.pendingReset);
        handler.post(imageView.fitRunnable);
    }

    @Override
    public void onFailure() {
        ProgressView.ViewerHandler handler = imageView.controller.callback;
        handler.removeCallbacks(imageView.pendingReset);
        handler.post(imageView.pendingReset);
    }
}
