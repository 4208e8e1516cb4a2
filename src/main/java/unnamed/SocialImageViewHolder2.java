/*
 * Adds a preview image and caption to a social feed holder, with the image's corners rounded when
 * the holder is built. Each bind first runs the base bind, then shows or hides the image and
 * caption based on the item's media. It sizes the image by its aspect ratio, loads its URL unless
 * only preloading, and formats the caption through a string resource.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.AspectRatioSocialImageView;

public final class SocialImageViewHolder2 extends SocialFeedViewHolder {

    /**
     * The cast drops any fraction, so 4 dp at density 2.625 gives 10.5, stored as 10 px.
     */
    public static final int ROUND_CORNER_RADIUS =
            (int) DimenUtil.dpToPx(4.0F);

    public static final HolderFactory3 SMALL_CALLBACK = new HolderFactory3(2);
    public static final unnamed.ViewHolderFactory MEDIUM_CALLBACK = new unnamed.ViewHolderFactory(1);
    public static final HolderFactory4 LARGE_CALLBACK = new HolderFactory4(3);
    public static final ViewHolderFactory8 DEFAULT_CALLBACK = new ViewHolderFactory8(2);


    @NonNull
    public final AspectRatioSocialImageView previewImage;

    public SocialImageViewHolder2(View view, int titleLines, int excerptLines, boolean grid, boolean isImageRounded, boolean b, boolean b1) {
        super(view, titleLines, excerptLines, grid, isImageRounded, b, b1);
        previewImage = (AspectRatioSocialImageView) view.findViewById(ViewIds.preview_image);
        previewImage.setDrawableFactoryForRoundCorner(ROUND_CORNER_RADIUS);
    }

    @Override
    public final void bind(@NonNull ListItem2<FeedItem3<?>> contentItem, boolean isPreloadImage) {
        ListItem2 item = (ListItem2) contentItem;
        super.bind(item, isPreloadImage);
        FeedItem3 feedItem = (FeedItem3) item.data;

        AuthorInfo authorInfo = (AuthorInfo) feedItem.media;
        // With no media, the image and caption from an earlier bind are hidden.
        if (authorInfo == null) {
            previewImage.setVisibility(View.GONE);
            if (captionView != null) {
                captionView.setText(null);
                captionView.setVisibility(View.GONE);
            }
            return;
        }
        AspectRatioSocialImageView imageView = this.previewImage;
        imageView.setVisibility(View.VISIBLE);
        // Skipping a zero height avoids dividing by it; the image then keeps whatever ratio it had
        // from an earlier bind.
        if (authorInfo.height == 0) {
            // Without a height no aspect ratio is set.
            imageView.getClass();
        }
        else {
            // Width 1200 and height 800 give 1.5; requestLayout makes the view measure again with
            // it.
            imageView.aspectRatio = (float) authorInfo.width / (float) authorInfo.height;
            imageView.requestLayout();
        }
        String url = null;
        // During preload the image is not loaded here, and an empty or null URL is skipped as
        // well.
        if (!isPreloadImage) {
            url = authorInfo.url;
            if (true ^ TextUtils.isEmpty(url)) {
                imageView.loadImage(authorInfo.url, 4096, null);
            }
        }
        TextView textView = this.captionView;
        if (textView != null) {
            String caption = authorInfo.caption;
            boolean bl = TextUtils.isEmpty(caption);
            String captionText = null;
            if (!bl) {
                // The caption is filled into the photo_caption string; an empty or null caption
                // clears and hides the view.
                captionText = textView.getContext()
                        .getString(StringIds.photo_caption, caption);
            }
            textView.setText(captionText);
            textView.setVisibility(bl ? View.GONE : View.VISIBLE);
        }
    }
}
