package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * A video post row without the completion layout (VideoPostViewHolder leaves it out for this class):
 * the end of the video shows no replay/share panel. Nothing in the tree creates one yet.
 */
public class SimpleVideoPostViewHolder extends VideoPostViewHolder {
    public SimpleVideoPostViewHolder(View itemView, int style, @NonNull VideoControl.MediaType videoType, boolean hideSnapshot) {
        super(itemView, style, videoType, hideSnapshot);
    }
}
