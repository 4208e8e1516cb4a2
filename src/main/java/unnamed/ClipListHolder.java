package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * A clip post in a plain clip list (clip_holder_list): the clip post holder with the list's video type, the
 * social divider height and the given background colour.
 */
public final class ClipListHolder extends ClipPostViewHolder {
    public ClipListHolder(@NonNull View view, int backgroundColor, boolean inGrid) {
        super(view, DimenIds.social_divider_height, backgroundColor, inGrid, VideoControl.MediaType.LIST);
    }
}
