// Stand-in for the Adx ad SDK that the app carries (see NativeAd2): the image part of its three-image news ad view.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The three images of a news ad, a head image over a left and a right one, added to the content
 * layout that it is given. Each image is as high as its width over its ratio.
 */
public class ThreeImageAdLoader implements ImageLoader {
    /** An image view at a width-to-height ratio; a ratio of 0 or less measures as a plain image view. */
    public static final class RatioImageView extends ImageView {
        public float ratio;
        @Nullable
        ImageLoader3.ImageRequest request;

        public RatioImageView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (ratio <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, Math.round(width / ratio));
        }

        void load(@Nullable String url) {
            release();
            request = ImageLoader3.load(getContext(), url, 0, 0, ImageLoader3.DEFAULT_OPTIONS,
                    new ImageLoader3.ImageCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
                            setImageBitmap(bitmap);
                        }
                    });
        }

        void release() {
            if (request != null) {
                ImageLoader3.cancel(request);
                request = null;
            }
            setImageDrawable(null);
        }
    }

    @NonNull
    public final RatioImageView headImage;
    @NonNull
    public final RatioImageView leftImage;
    @NonNull
    public final RatioImageView rightImage;

    public ThreeImageAdLoader(@NonNull ViewGroup content) {
        Context context = content.getContext();
        headImage = new RatioImageView(context);
        leftImage = new RatioImageView(context);
        rightImage = new RatioImageView(context);
        content.addView(headImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(leftImage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightImage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The ad's main image goes to the head, its two asset images below. */
    @Override
    public void bind(@NonNull NativeAd2 ad) {
        headImage.load(ad.imageUrl);
        leftImage.load(ad.assetUrl1);
        rightImage.load(ad.assetUrl2);
    }

    @Override
    public void release() {
        headImage.release();
        leftImage.release();
        rightImage.release();
    }
}
