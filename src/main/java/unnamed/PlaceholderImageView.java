/*
 * Draws either a fixed placeholder drawable or, for an article, a placeholder that is replaced by
 * the article's image once it loads. setSize measures the view, centers the drawable and, in
 * article mode, starts one image request. The load callback swaps in the bitmap and may start a
 * short fade-in. drawContent paints the current drawable at the stored offsets and advances the
 * fade frame by frame.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PlaceholderImageView extends BaseImageView {
    /**
     * Shared instance built with resource id 0, so it has no drawable, measures to zero and draws
     * nothing; isEmptyInstance identifies it by reference.
     */
    @SuppressLint("StaticFieldLeak")
    @NonNull
    public static final PlaceholderImageView EMPTY_INSTANCE =
            new PlaceholderImageView(defaultContext, 0);


    /**
     * True for the resource-id constructor: the drawable keeps at most its intrinsic size, and
     * since callback is null no image is loaded.
     */
    public final boolean placeholderOnly;

    @Nullable
    public final ImageLoadCallback callback;

    /**
     * Non-null only while a fade-in runs. onLoaded sets it for images not taken from cache, and
     * drawContent clears it when the animation ends.
     */
    @Nullable
    public FadeAnimationState fadeAnimation;

    @Nullable
    public Drawable placeholderDrawable;
    /**
     * Added to the draw position to center the drawable within the measured size; onLoaded resets
     * them to 0 because the bitmap is bounded to fill that size.
     */
    public int offsetX;
    public int offsetY;

    public PlaceholderImageView(@NonNull Context context, @NonNull ArticleRef source) {
        super(context);
        callback = new ImageLoadCallback(context, source);
        placeholderDrawable = DrawableUtils.getDrawable(context,
                ResourceIds3.glyph_news_image_placeholder);
        placeholderOnly = false;
    }

    public PlaceholderImageView(@NonNull Context context, int placeholderResId) {
        super(context);
        callback = null;
        placeholderDrawable = (placeholderResId != 0) ?
                DrawableUtils.getDrawable(context, placeholderResId) : null;
        placeholderOnly = true;
    }

    @Override
    public final boolean isEmptyInstance() {
        return this == EMPTY_INSTANCE;
    }

    @Override
    public final void drawContent(int baseX, int baseY, Canvas canvas, int[] array) {
        Drawable drawable = placeholderDrawable;

        if (drawable == null) {
            return;
        }

        if (fadeAnimation != null) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            Animation anim = fadeAnimation.alphaAnimation;
            Transformation transformation = fadeAnimation.transformation;
            // getTransformation fills the transformation for the current time and returns whether
            // the animation is still running. Alpha from 0 to 1 becomes 0 to 255 for the drawable.
            // Invalidating while running requests the next frame, so the fade advances only as
            // frames are drawn.
            boolean stillRunning = anim.getTransformation(time, transformation);
            drawable.setAlpha((int) (transformation.getAlpha() * 255));
            if (stillRunning) {
                invalidate();
            } else {
                fadeAnimation = null;
            }
        }

        // Saving and restoring keeps the translation from affecting later drawing on the shared
        // canvas.
        int save = canvas.save();
        canvas.translate(baseX + offsetX, baseY + offsetY);
        placeholderDrawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void setSize(int width, int height) {
        // A missing drawable or a zero size measures to 0 by 0 and starts no load.
        if (placeholderDrawable == null || height == 0 || width == 0) {
            measuredWidth = 0;
            measuredHeight = 0;
            return;
        }

        if (placeholderOnly) {
            // Do not stretch the placeholder, use its intrinsic size.
            width = Math.min(width, placeholderDrawable.getIntrinsicWidth());
            height = Math.min(height, placeholderDrawable.getIntrinsicHeight());
        }

        this.measuredWidth = width;
        this.measuredHeight = height;

        Rect bounds = placeholderDrawable.getBounds();
        // Centers the drawable: for width 100 and bounds width 40, offsetX is 30. A drawable
        // larger than the view gives a negative offset.
        offsetX = (width - bounds.width()) / 2;
        offsetY = (height - bounds.height()) / 2;

        if (callback != null) {
            // The request uses the measured width for both sides of the image.
            callback.startLoading(width);
        }
    }

    /**
     * Holds a 150 ms alpha animation from transparent to opaque, paired with the Transformation it
     * writes into.
     */
    public static final class FadeAnimationState {
        @NonNull
        public final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        @NonNull
        public final Transformation transformation = new Transformation();

        public FadeAnimationState() {
            alphaAnimation.setDuration(150L);
        }
    }

    public static final class LoadPriority implements ImageLoader2.PriorityProvider {

        @Override
        public final int getPriority() {
            // Fixed priority passed with each image request from this view.
            return -10;
        }
    }

    public final class ImageLoadCallback implements ImageLoader2.ImageLoadCallback {

        @NonNull
        public final Context context;

        @NonNull
        public final ArticleRef source;

        @NonNull
        public final PlaceholderImageView.LoadPriority priority =
                new PlaceholderImageView.LoadPriority();

        /**
         * Starts true and is cleared by the first startLoading. This class never sets it back, so
         * each callback issues at most one request.
         */
        public boolean loaded = true;

        public ImageLoadCallback(@NonNull Context context, @NonNull ArticleRef source) {
            this.context = context;
            this.source = source;
        }

        final void startLoading(int size) {
            if (!loaded) {
                return;
            }
            loaded = false;
            String url = source.article.getImageUrl(size, size);
            // An empty or null URL skips the request, but loaded stays false, so later sizes do
            // not retry.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader2.load(context, url, size, size,
                        4608, 0,
                        priority, null, this);
            }
        }

        @Override
        public final void onStarted() {
            // Do nothing
        }

        @Override
        public final void onError(ImageLoader2.ImageLoadError reason, int httpCode) {
            // Do nothing
        }

        @Override
        public final void onLoaded(Bitmap bitmap, boolean fromCache, long age) {
            // A null bitmap leaves the placeholder in place.
            if (bitmap == null) {
                return;
            }
            PlaceholderImageView.this.placeholderDrawable = new BitmapDrawable(
                    context.getResources(), bitmap);
            // The bitmap is bounded to the measured size at load time. A later setSize recomputes
            // the offsets from these bounds but does not change the bounds.
            PlaceholderImageView.this.placeholderDrawable.setBounds(0, 0, PlaceholderImageView.this.measuredWidth, PlaceholderImageView.this.measuredHeight);
            PlaceholderImageView.this.offsetX = 0;
            PlaceholderImageView.this.offsetY = 0;

            // Images from cache appear at once; images that are not cached fade in.
            if (!fromCache) {
                PlaceholderImageView.this.fadeAnimation = new PlaceholderImageView.FadeAnimationState();
            }

            PlaceholderImageView.this.invalidate();
        }
    }
}
