/*
 * Shows a publisher's logo for a staggered feed item. On bind it reads the item's logo URL and
 * loads it as a square image with rounded corners, sized from dimension resources. On unbind it
 * clears the image before the base class unbinds.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class PublisherLogoViewHolder extends ItemViewHolder {
    @NonNull
    public final AsyncImageView logoView;

    public PublisherLogoViewHolder(@NonNull View parent) {
        super(parent);

        logoView = parent.findViewById(ViewIds.publisher_logo);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // The bound item must be a StaggeredPublisherItem; any other type fails this cast with a
        // ClassCastException.
        String logoUrl = ((StaggeredPublisherItem) item).logoUrl;

        int logoSize = getDimensionPixelSize(DimenIds.publisher_detail_logo_size);
        int logoRadius = getDimensionPixelSize(DimenIds.staggered_publisher_big_logo_radius);

        // The rounded-corner drawable factory is set before loadImage, so the image loads with
        // those corners.
        logoView.setDrawableFactoryForRoundCorner(logoRadius);
        // Width and height both use logoSize, giving a square image.
        logoView.loadImage(logoUrl, logoSize, logoSize, 4096, null);
    }

    @Override
    public final void onUnbound() {
        logoView.clearImage();
        super.onUnbound();
    }
}
