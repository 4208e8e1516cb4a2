package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControl;

/**
 * A clip row of the lists on low-performance phones (ViewHolderFactory9 type 0): a clip post holder with the given
 * divider, in a list.
 */
public class ClipHolder extends ClipPostViewHolder {
    public ClipHolder(@NonNull View itemView, int dividerDimen, boolean inGrid) {
        super(itemView, dividerDimen, 0, inGrid, VideoControl.MediaType.LIST);
    }
}
