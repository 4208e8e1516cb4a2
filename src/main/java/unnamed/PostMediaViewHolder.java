package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A squad post card with a media part under the post's text (pictures or a video); the subclass binds the media. */
public abstract class PostMediaViewHolder extends NewsPostViewHolder {
    public PostMediaViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        if (feedItem != null) {
            bindMedia(feedItem.post);
        }
    }

    /** Shows the media of the post just bound. */
    public abstract void bindMedia(@NonNull FeedItem3<?> post);
}
