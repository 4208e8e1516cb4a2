package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsfeedCardViewHolder;

/** The card of an image gallery in the news feed: an article card whose actions go to the feed's card listener. */
public final class ImageGalleryViewHolder extends NewsfeedCardViewHolder {
    public ImageGalleryViewHolder(@NonNull View view, @Nullable MultiCallbackListener listener) {
        super(view, listener);
    }
}
