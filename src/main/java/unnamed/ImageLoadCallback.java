/*
 * Each constructor fills one set of fields and leaves the other null, zero or false. The owner
 * path uses owner and request in tryComplete; the drawable path uses callback, imageRequest, token
 * and noFade in accept. setDrawable, onLoaded and onDrawableReady all forward to accept, so every
 * drawable entry point runs the same request and token checks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

/**
 * As an ImageCallback, completes the owner's news request once both images are loaded. As a
 * Consumer2, applies a loaded drawable only while its request is still the view's current one
 * and the token still matches, so late results from superseded loads are dropped.
 */
public final class ImageLoadCallback implements ImageLoader3.ImageCallback, Consumer2<Object>, DrawableCallback
{
    public final NewsRequest request;
    public final OperatingActivitiesManager owner;
    public final AsyncImageView.LoadCallback callback;
    public final ImageLoader3.ImageRequest imageRequest;
    public final int token;
    public final boolean noFade;

    public ImageLoadCallback(OperatingActivitiesManager owner, NewsRequest request)
    {
        this.owner = owner;
        this.request = request;
        this.callback = null;
        this.imageRequest = null;
        this.token = 0;
        this.noFade = false;
    }

    public ImageLoadCallback(final AsyncImageView.LoadCallback callback, final ImageLoader3.ImageRequest request, final int token, final boolean noFade) {
        this.owner = null;
        this.request = null;
        this.callback = callback;
        this.imageRequest = request;
        this.token = token;
        this.noFade = noFade;
    }

    public final void tryComplete(@Nullable Bitmap bitmap, boolean fromCache)
    {
        // A successful load sets secondImageLoaded and makes later calls return here. A failure
        // stores false, so a later result can still count.
        if (owner.secondImageLoaded) {
            return;
        }

        owner.secondImageLoaded = bitmap != null;

        // Dispatches only when firstImageLoaded is also set; otherwise this call just records its
        // own outcome.
        if (owner.firstImageLoaded && owner.secondImageLoaded) {
            owner.dispatchRequest(request, true);
        }
    }

    @Override
    public final void onImageError(ImageLoader3.ImageLoadError error, int responseCode)
    {
        tryComplete(null, false);
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, boolean animated, long fadeDuration)
    {
        tryComplete(bitmap, animated);
    }

    /**
     * Cancellation leaves the owner's loaded flags untouched.
     */
    @Override
    public final void onImageCancelled()
    {

    }

    /** Hands the drawable made for a loaded bitmap (null for a failed load) to {@link #accept}. */
    public final void setDrawable(@Nullable Drawable drawable) {
        accept(drawable);
    }

    public final void onLoaded(@Nullable Drawable drawable) {
        accept(drawable);
    }

    @Override
    public final void onDrawableReady(@Nullable Drawable drawable) {
        accept(drawable);
    }

    @Override
    public final void accept(final Object o) {
        // A null drawable passes this cast and is handled below as a failed load.
        final Drawable drawable = (Drawable) o;
        final AsyncImageView.LoadCallback callback = this.callback;
        final ImageLoader3.ImageRequest request = this.imageRequest;
        final int token = this.token;
        final boolean noFade = this.noFade;
        // Acts as a null check on callback: accept only works on instances built with the
        // drawable-path constructor, since the owner constructor leaves callback null.
        callback.getClass();
        final Handler handler = ThreadUtils.mainHandler;
        final AsyncImageView host = callback.view;
        if (request != host.currentRequest) {
            return;
        }
        // Cleared before the token check, so a matching request with a stale token still ends the
        // request, yet no listener hears about it.
        host.currentRequest = null;
        if (token != host.requestToken) {
            return;
        }
        if (drawable == null) {
            if (host.loadListener != null) {
                host.loadListener.onFailed();
            }
            return;
        }
        // Read before applyLoadedDrawable replaces the drawable. When fadeEnabled is false this is
        // false, whatever the view was showing.
        final boolean hadDrawable = host.fadeEnabled && host.getDrawable() != null;
        AsyncImageView.applyLoadedDrawable(host, drawable);
        // Fades only when not suppressed, when the view is attached, visible and partly on screen,
        // and when no earlier drawable counted.
        if (!noFade && host.attached && host.visible && !hadDrawable && host.getGlobalVisibleRect(AsyncImageView.TEMP_RECT)) {
            final ValueAnimator fadeAnimator = host.fadeAnimator;
            if (fadeAnimator != null) {
                // Stops the old animator before the new one starts, so two fades do not drive the
                // same view.
                fadeAnimator.cancel();
                host.fadeAnimator = null;
            }
            // Runs from 0 to 510 over 400 ms; ImageFadeListener receives each value.
            host.fadeAnimator = ValueAnimator.ofInt(0, 510);
            host.fadeAnimator.setDuration(400L);
            host.fadeAnimator.setInterpolator(AsyncImageView.FADE_INTERPOLATOR);
            host.fadeAnimator.addUpdateListener(new ImageFadeListener(host));
            host.fadeAnimator.addListener(new FadeAnimatorListener(host, 0));
            host.fadeAnimator.start();
        }
        // Reached for every non-null drawable that passed the checks, whether or not a fade
        // started.
        if (host.loadListener != null) {
            host.loadListener.onLoaded();
        }
    }
}
