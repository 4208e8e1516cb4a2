package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * A video post shown in a list: its snapshot button sends "video_snapshot" on the video view while the entry's
 * player has a position (ClickActionListener kind 4). Its panel's top and bottom bars fade together (AlphaUpdateListener).
 */
public class VideoItemHolder extends VideoPostViewHolder {
    public View topBar;
    public View bottomBar;

    public VideoItemHolder(View itemView, int style, @NonNull VideoControl.MediaType videoType) {
        super(itemView, style, videoType, false);
    }

    @Override
    public void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks) {
        super.bindClickListeners(callbacks);
        if (snapShotView != null) {
            snapShotView.setOnClickListener(new ClickActionListener(4, this, callbacks));
        }
    }
}
