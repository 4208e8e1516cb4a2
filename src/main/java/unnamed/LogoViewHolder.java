/*
 * Binds a topic tag card's logo: shows and loads the image when the item has a logo URL, hides the
 * view otherwise, and clears the image on unbind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class LogoViewHolder extends ClusterCardViewHolder {
    @NonNull
    public final ImageView logoView;

    public LogoViewHolder(@NonNull View itemView, @NonNull ClusterCard.Listener
            adapterView) {
        super(itemView, adapterView);
        logoView = itemView.findViewById(ViewIds.tag_logo);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // Assumes this holder is bound only to TopicTagItem; any other item type throws
        // ClassCastException.
        TopicTagItem data = (TopicTagItem) item;
        if (!TextUtils.isEmpty(data.logo)) {
            logoView.setVisibility(View.VISIBLE);
            // Dropping the old drawable first keeps a recycled holder from showing the previous
            // logo while the new one loads; -1 is opaque white as an ARGB int.
            logoView.setImageDrawable(null);
            logoView.setBackgroundColor(-1);
            ImageUtils.loadImage(logoView, data.logo, ClusterCardViewHolder.imageSize,
                    ClusterCardViewHolder.imageSize, 4608, null);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUnbound() {
        // The image is cleared before the superclass unbinds.
        ImageUtils.clear(logoView);
        super.onUnbound();
    }
}
