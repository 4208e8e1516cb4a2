package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.opera.android.news.social.media.widget.VideoControl;

public final class ClipHolderFactory implements ActionTarget.ViewHolderFactory {
    @Override
    public final ActionTarget createViewHolder(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The view is inflated with attachToRoot false, so the holder receives it unattached to
        // viewGroup.
        return new ClipHolder(layoutInflater.inflate(LayoutIds.clip_holder_deeplink, viewGroup, false), VideoControl.MediaType.LIST, DimenIds.social_divider_height, ColorResources2.white_12);
    }
}
