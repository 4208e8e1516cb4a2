package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.AspectRatioVideoView;

/** A squad post row with a video: the video area takes the video's shape under the post's text. */
public final class PostVideoViewHolder extends PostMediaViewHolder {
    /** The post list categories' video row: the feed's video post layout (as VideoPostViewHolder2's new layout). */
    public static final ActionTarget.ViewHolderFactory CATEGORY_FACTORY = VideoPostViewHolder2.NEW_LAYOUT_FACTORY;

    @NonNull
    public final AspectRatioVideoView videoView;

    public PostVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        videoView = itemView.findViewById(ViewIds.video);
    }

    @Override
    public void bindMedia(@NonNull FeedItem3<?> post) {
        if (post.type == FeedItem3.Type.VIDEO && post.media != null) {
            Video video = (Video) post.media;
            // As the post list's video row, without a height limit.
            videoView.setAspectRatio(0f, video.width, video.height);
        }
    }
}
