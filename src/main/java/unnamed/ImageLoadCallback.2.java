package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.opera.android.custom_views.AsyncImageView;

/**
 * Applies a loaded drawable only while this request is still the view's current one and the token
 * still matches, so late results from superseded loads are dropped.
 */
public final class ImageLoadCallback implements ResultCallback {
    public final AsyncImageView.LoadCallback callback;
    public final ImageLoader.ImageRequest request;
    public final int token;
    public final boolean noFade;

    public ImageLoadCallback(final AsyncImageView.LoadCallback callback, final ImageLoader.ImageRequest request, final int token, final boolean noFade) {
        this.callback = callback;
        this.request = request;
        this.token = token;
        this.noFade = noFade;
    }

    @Override
    public final void accept(final Object o) {
        final Drawable drawable = (Drawable) o;
        final AsyncImageView.LoadCallback callback = this.callback;
        final ImageLoader.ImageRequest request = this.request;
        final int token = this.token;
        final boolean noFade = this.noFade;
        callback.getClass();
        final Handler handler = ThreadUtils.mainHandler;
        final AsyncImageView host = callback.view;
        // A stale request leaves the view untouched. currentRequest is cleared before the token
        // check, so a token mismatch still ends the pending request.
        if (request != host.currentRequest) {
            return;
        }
        host.currentRequest = null;
        if (token != host.requestToken) {
            return;
        }
        // A null result means failure: the listener hears onFailed and nothing is applied.
        if (drawable == null) {
            if (host.loadListener != null) {
                host.loadListener.onFailed();
            }
            return;
        }
        // Read before applyLoadedDrawable replaces the image, so a view that already showed a
        // drawable with fade enabled skips the fade.
        final boolean hadDrawable = host.fadeEnabled && host.getDrawable() != null;
        AsyncImageView.applyLoadedDrawable(host, drawable);
        if (!noFade && host.attached && host.visible && !hadDrawable && host.getGlobalVisibleRect(AsyncImageView.TEMP_RECT)) {
            final ValueAnimator fadeAnimator = host.fadeAnimator;
            // Any running fade is cancelled first so two fades never drive the view at once.
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
                host.fadeAnimator = null;
            }
            host.fadeAnimator = ValueAnimator.ofInt(0, 510);
            host.fadeAnimator.setDuration(400L);
            host.fadeAnimator.setInterpolator(AsyncImageView.FADE_INTERPOLATOR);
            host.fadeAnimator.addUpdateListener(new ImageFadeListener(host));
            host.fadeAnimator.addListener(new FadeAnimatorListener(host, 0));
            host.fadeAnimator.start();
        }
        if (host.loadListener != null) {
            host.loadListener.onLoaded();
        }
    }
}
