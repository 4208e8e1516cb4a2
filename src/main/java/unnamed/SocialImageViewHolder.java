/*
 * Shows a post's picture in a rounded-corner preview view sized by the media's width-to-height
 * ratio. Both factories pass adapter id 0 and differ in layout and the third constructor flag.
 * bind runs the superclass binding first, then reads the media and loads its URL, and
 * bindClickListeners adds a throttled preview click handler after the superclass's listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.AspectRatioSocialImageView;

public final class SocialImageViewHolder extends SocialPostViewHolder<FeedItem3<?>> {

    /**
     * Four dp in pixels, computed once at class load and truncated to an int by the cast.
     */
    public static final int CORNER_RADIUS = (int) DimenUtil.dpToPx(4.0F);
    /** The post detail page's picture row; the new detail layout uses the feed's post row without the avatar's follow badge. */
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new SocialImageViewHolder(inflater.inflate(LayoutIds.post_detail_holder_for_pic, parent, false), 0, false);
    public static final ActionTarget.ViewHolderFactory NEW_LAYOUT_FACTORY =
            (inflater, parent) -> new SocialImageViewHolder(inflater.inflate(LayoutIds.post_holder_for_pic, parent, false), 0, true);

    @NonNull
    public final AspectRatioSocialImageView previewImage;

    public SocialImageViewHolder(View itemView, int adapterId, boolean isVideoMode) {
        super(itemView, adapterId, isVideoMode);
        previewImage = itemView.findViewById(R.id.preview_image);
        previewImage.setDrawableFactoryForRoundCorner(CORNER_RADIUS);
    }

    @Override
    public final void bind(@NonNull ListItem2<FeedItem3<?>> listItem, boolean complete) {
        super.bind(listItem, complete);
        // The media must be an AuthorInfo or null; any other type makes this cast throw
        // ClassCastException.
        AuthorInfo image = (AuthorInfo) listItem.data.media;
        if (image == null) {
            return;
        }
        int height = image.height;
        AspectRatioSocialImageView view = previewImage;
        if (height == 0) {
            // No height to derive a ratio from; the current aspect ratio is kept
        } else {
            // Float division keeps the fraction: width 1080 and height 720 give 1.5, where integer
            // division would give 1.
            view.aspectRatio = image.width / ((float) height);
            view.requestLayout();
        }
        // The URL is loaded only when complete is false, and an empty or null URL skips loading.
        if (!complete) {
            String url = image.url;

            if (!TextUtils.isEmpty(url)) {
                view.loadImage(url, 4096, null);
            }
        }
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<FeedItem3<?>>> actionListener) {
        super.bindClickListeners(actionListener);
        View.OnClickListener listener = ThrottledClickListener.throttle(new ClickAction(this, actionListener, 4));
        this.previewImage.setOnClickListener(listener);
    }
}
