/*
 * Inflates the deeplink clip layout into the parent without attaching it, wrapped as a clip post
 * holder with divider height, white tint and list media type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class ClipHolderFactory implements ActionTarget.ViewHolderFactory {
    @Override
    public final ActionTarget create(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return new ClipPostViewHolder(layoutInflater.inflate(LayoutIds.clip_holder_deeplink, viewGroup, false), DimenIds.social_divider_height, ColorResources2.white_12, false, VideoControl.MediaType.LIST);
    }
}
