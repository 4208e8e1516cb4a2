package unnamed;

import com.opera.android.custom_views.AsyncImageView;

/**
 * The shake device image of a commercial dialog: once both it and the man image have loaded, the
 * device is shaken (ImageAnimationListener does the same from the man image's side).
 */
public final class DeviceImageListener implements AsyncImageView.LoadListener {

    public final CommercialActivityDialog container;
    public final AsyncImageView imageView;

    public DeviceImageListener(CommercialActivityDialog container, AsyncImageView imageView) {
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded() {
        // Detached first so a later load of the same view cannot shake it again.
        imageView.setListener(null);
        container.wasHidden = true;
        if (container.wasShown) {
            ShakeBaseFragment.shake(imageView, 400L, -25.0F, 25.0F, 0.1F, 0.5F);
        }
    }

    @Override
    public void onFailed() {
        imageView.setListener(null);
    }
}
