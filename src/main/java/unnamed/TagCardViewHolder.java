/*
 * View holder for a tag cluster card that also shows a logo with rounded corners. The corner
 * radius is read once when the class loads. Binding shows and loads the logo when the item has one
 * and hides it otherwise, and unbinding clears the image so a reused view does not keep the old
 * logo.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class TagCardViewHolder extends ClusterCardViewHolder
{

    public static final int logoRadius;
    @NonNull
    public final AsyncImageView logoView;

    public TagCardViewHolder(@NonNull View view, @NonNull ClusterCard.Listener listener)
    {
        super(view, listener);
        logoView = (AsyncImageView)view.findViewById(ViewIds.tag_logo);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 feedItem)
    {
        super.onBound(feedItem);
        // Any item that is not a TopicTagItem throws ClassCastException.
        TopicTagItem articleInfo = (TopicTagItem)feedItem;
        boolean isEmpty = TextUtils.isEmpty(articleInfo.logo);
        AsyncImageView asyncImageView = logoView;
        if (!isEmpty)
        {
            asyncImageView.setVisibility(View.VISIBLE);
            asyncImageView.setDrawableFactoryForRoundCorner(logoRadius);
            // The logo loads as a square of imageSize on each side.
            logoView
                    .loadImage(articleInfo.logo, ClusterCardViewHolder.imageSize, ClusterCardViewHolder.imageSize, 4608, null);
        } else
        {
            // The logo takes no space when its URL is null or empty.
            asyncImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUnbound()
    {
        // Cleared before the superclass unbinds.
        logoView.clearImage();
        super.onUnbound();
    }

    static {
        // Read once for the whole class, so every holder shares the same radius.
        logoRadius = ItemViewHolder.getDimensionPixelSize(DimenIds.slide_cluster_card_tag_media_logo_radius);
    }
}
