package com.opera.android.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import unnamed.DrawableCallback;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImageLoader3;

/**
 * An image view that loads the image of a url through the app's image loader ({@link ImageLoader3}).
 * Each load gets a token; a result is shown only while its request is still the view's current one,
 * then faded in over the placeholder. A drawable factory may turn the loaded bitmap into the drawable
 * shown; corners can be rounded and an overlay drawn on top.
 */
public class AsyncImageView extends StylingImageView {
    public static final LinearInterpolator FADE_INTERPOLATOR = new LinearInterpolator();
    public static final LinearInterpolator INTERPOLATOR = FADE_INTERPOLATOR;
    public static final Rect TEMP_RECT = new Rect();

    @Nullable
    public ImageLoader3.ImageRequest currentRequest;
    public int requestToken;
    @Nullable
    public LoadListener loadListener;
    /** Whether a view that already shows an image takes the next one without a fade. */
    public boolean fadeEnabled = true;
    public boolean attached;
    public boolean visible;
    @Nullable
    public ValueAnimator fadeAnimator;
    @Nullable
    public DrawableFactory drawableFactory;
    @Nullable
    public ImageLoader2.PriorityProvider dynamicPriority;
    @Nullable
    public Drawable placeholder;
    @Nullable
    public String url;
    @Nullable
    private float[] cornerRadii;
    @Nullable
    private Drawable overlay;
    private final Path clipPath = new Path();
    private final RectF clipBounds = new RectF();

    /** Told whether a load showed its image. Each method hands on to the other name by default. */
    public interface LoadListener {
        default void onLoaded() {
            onSuccess();
        }

        default void onSuccess() {
        }

        default void onFailed() {
            onFailure();
        }

        default void onFailure() {
        }
    }

    /** Told when an animation of the image starts and stops. */
    public interface AnimationListener {
        void startAnimation();

        void stopAnimation();
    }

    /**
     * Makes the drawable shown for a loaded bitmap and hands it to the callback. Each method hands on
     * to the next name by default; a plain bitmap drawable is the end of the chain.
     */
    public interface DrawableFactory {
        default void createDrawable(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageLoadCallback callback) {
            onBitmapLoaded(context, bitmap, callback);
        }

        default void onBitmapLoaded(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageLoadCallback callback) {
            process(context, bitmap, callback);
        }

        default void process(Context context, Bitmap bitmap, ImageLoadCallback callback) {
            callback.setDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    public interface BitmapProcessor extends DrawableFactory {
    }

    public interface BitmapDecorator extends DrawableFactory {
        void decorateBitmap(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull DrawableCallback callback);

        @Override
        default void process(Context context, Bitmap bitmap, ImageLoadCallback callback) {
            decorateBitmap(context, bitmap, callback);
        }
    }

    /** Hears the loader for one load of a view and passes the bitmap through the drawable factory. */
    public static class LoadCallback implements ImageLoader3.ImageCallback {
        @NonNull
        public final AsyncImageView view;
        public final int token;
        public final boolean noFade;
        @Nullable
        public ImageLoader3.ImageRequest request;
        private boolean started;
        private boolean early;
        @Nullable
        private Bitmap earlyBitmap;
        private boolean earlyFromCache;

        public LoadCallback(@NonNull AsyncImageView view, int token, boolean noFade) {
            this.view = view;
            this.token = token;
            this.noFade = noFade;
        }

        /** Called once the loader has returned the request; a result that came before is passed on now. */
        public final void start(@Nullable ImageLoader3.ImageRequest request) {
            this.request = request;
            started = true;
            if (early) {
                deliver(earlyBitmap, earlyFromCache);
                earlyBitmap = null;
            }
        }

        @Override
        public void onImageLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
            result(bitmap, fromCache);
        }

        @Override
        public void onFailed(ImageLoader3.Failure error, int code) {
            result(null, false);
        }

        private void result(@Nullable Bitmap bitmap, boolean fromCache) {
            if (!started) {
                early = true;
                earlyBitmap = bitmap;
                earlyFromCache = fromCache;
                return;
            }
            deliver(bitmap, fromCache);
        }

        private void deliver(@Nullable Bitmap bitmap, boolean fromCache) {
            ImageLoadCallback callback = new ImageLoadCallback(this, request, token, noFade || fromCache);
            if (bitmap == null) {
                callback.setDrawable(null);
                return;
            }
            DrawableFactory factory = view.drawableFactory;
            if (factory != null) {
                factory.createDrawable(view.getContext(), bitmap, callback);
            } else {
                callback.setDrawable(new BitmapDrawable(view.getResources(), bitmap));
            }
        }
    }

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a drawable that a load produced. */
    public static void applyLoadedDrawable(@NonNull AsyncImageView view, @NonNull Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /** The ad whose creative this view shows, or null for a plain image. */
    @Nullable
    public com.opera.android.ads.AdInstance2 adInstance;

    public void setAdInstance(@Nullable com.opera.android.ads.AdInstance2 ad) {
        adInstance = ad;
    }

    public void setListener(@Nullable LoadListener listener) {
        loadListener = listener;
    }

    public void setImageLoadListener(@Nullable LoadListener listener) {
        setListener(listener);
    }

    public void setDrawableFactory(@Nullable DrawableFactory factory) {
        drawableFactory = factory;
    }

    /** Shows loaded bitmaps with corners rounded by the given radius, in pixels. */
    public void setDrawableFactoryForRoundCorner(int radius) {
        drawableFactory = new DrawableFactory() {
            @Override
            public void createDrawable(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageLoadCallback callback) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                drawable.setCornerRadius(radius);
                callback.setDrawable(drawable);
            }
        };
    }

    public void setDynamicPriority(@Nullable ImageLoader2.PriorityProvider priority) {
        dynamicPriority = priority;
    }

    /** The drawable shown while no image is loaded, and faded out when one arrives. */
    public void setPlaceholderDrawable(@Nullable Drawable drawable) {
        placeholder = drawable;
        invalidate();
    }

    public void setPlaceholder(@Nullable Drawable drawable) {
        setPlaceholderDrawable(drawable);
    }

    /**
     * Clips the view to rounded corners of the given radius; a true flag keeps that corner square
     * (top left, top right, bottom right, bottom left). The overlay, if any, is drawn over the image.
     */
    public void setCornerRadius(int radius, boolean squareTopLeft, boolean squareTopRight, boolean squareBottomRight,
            boolean squareBottomLeft, @Nullable Drawable overlay) {
        float tl = squareTopLeft ? 0 : radius, tr = squareTopRight ? 0 : radius;
        float br = squareBottomRight ? 0 : radius, bl = squareBottomLeft ? 0 : radius;
        cornerRadii = radius > 0 ? new float[] { tl, tl, tr, tr, br, br, bl, bl } : null;
        this.overlay = overlay;
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    public void setOverlay(int radius, boolean squareTopLeft, boolean squareTopRight, boolean squareBottomRight,
            boolean squareBottomLeft, @Nullable Drawable overlay) {
        setCornerRadius(radius, squareTopLeft, squareTopRight, squareBottomRight, squareBottomLeft, overlay);
    }

    public void load(int radius, boolean squareTopLeft, boolean squareTopRight, boolean squareBottomRight,
            boolean squareBottomLeft, @Nullable Drawable overlay) {
        setCornerRadius(radius, squareTopLeft, squareTopRight, squareBottomRight, squareBottomLeft, overlay);
    }

    /**
     * Loads the image of a url at about the given size (0 for the view's own size) and shows it when
     * it arrives; an earlier load of the view is cancelled.
     */
    public void load(@Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader2.LoadSourceType sourceType) {
        cancelLoad();
        this.url = url;
        if (width <= 0 || height <= 0) {
            width = getWidth();
            height = getHeight();
        }
        LoadCallback callback = new LoadCallback(this, requestToken, false);
        ImageLoader3.ImageRequest request =
                ImageLoader3.load(getContext(), url, width, height, flags, 0, dynamicPriority, sourceType, callback);
        currentRequest = request;
        callback.start(request);
    }

    public void load(@Nullable String url, int flags, @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, 0, 0, flags, sourceType);
    }

    public void load(@Nullable String url) {
        load(url, 0, 0, 0, null);
    }

    public void load(int width, int height, @Nullable String url) {
        load(url, width, height, 0, null);
    }

    public void loadImage(@Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, width, height, flags, sourceType);
    }

    public void loadResizedImage(@Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, width, height, flags, sourceType);
    }

    public void loadSized(@Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, width, height, flags, sourceType);
    }

    public void loadImage(@Nullable String url, int flags, @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, 0, 0, flags, sourceType);
    }

    public void loadImage(int width, int height, @Nullable String url) {
        load(url, width, height, 0, null);
    }

    public void loadWithSource(@Nullable String url, int flags, @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, 0, 0, flags, sourceType);
    }

    public void setImageUrl(@Nullable String url) {
        load(url, 0, 0, 0, null);
    }

    public void setImageUrl(@Nullable String url, int flags, @Nullable ImageLoader2.LoadSourceType sourceType) {
        load(url, 0, 0, flags, sourceType);
    }

    public void setUrl(@Nullable String url) {
        load(url, 0, 0, 0, null);
    }

    /** Stops the running load, if any; whatever it would have shown is dropped. */
    public void cancelLoad() {
        requestToken++;
        ImageLoader3.ImageRequest request = currentRequest;
        currentRequest = null;
        if (request != null) {
            request.cancel();
        }
    }

    /** Stops the running load and the fade and empties the view. */
    public void clear() {
        cancelLoad();
        url = null;
        ValueAnimator animator = fadeAnimator;
        if (animator != null) {
            animator.cancel();
            fadeAnimator = null;
        }
        setImageDrawable(null);
    }

    @Override
    public void clearImage() {
        clear();
    }

    public void recycle() {
        clear();
    }

    @Override
    public void reset() {
        clear();
    }

    /** Ends a fade: the image is shown opaque again. */
    public void endFade(@NonNull ValueAnimator animator) {
        if (fadeAnimator == animator) {
            fadeAnimator = null;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setAlpha(255);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        ValueAnimator animator = fadeAnimator;
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        visible = isVisible;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int w, int h) {
        clipPath.reset();
        if (cornerRadii != null && w > 0 && h > 0) {
            clipBounds.set(0, 0, w, h);
            clipPath.addRoundRect(clipBounds, cornerRadii, Path.Direction.CW);
        }
    }

    /**
     * The fade runs from 0 to 510: the image comes in over the first half, the placeholder goes over
     * the second.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int save = -1;
        if (cornerRadii != null && !clipPath.isEmpty()) {
            save = canvas.save();
            canvas.clipPath(clipPath);
        }
        Drawable image = getDrawable();
        ValueAnimator animator = fadeAnimator;
        int value = animator != null ? (Integer) animator.getAnimatedValue() : 510;
        Drawable placeholder = this.placeholder;
        if (placeholder != null && (image == null || value < 510)) {
            placeholder.setBounds(0, 0, getWidth(), getHeight());
            placeholder.setAlpha(image == null ? 255 : 255 - Math.max(0, value - 255));
            placeholder.draw(canvas);
        }
        if (image != null && animator != null) {
            image.setAlpha(Math.min(255, value));
        }
        super.onDraw(canvas);
        Drawable overlay = this.overlay;
        if (overlay != null) {
            overlay.setBounds(0, 0, getWidth(), getHeight());
            overlay.draw(canvas);
        }
        if (save >= 0) {
            canvas.restoreToCount(save);
        }
    }
}
