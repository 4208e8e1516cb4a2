/*
 * Creates one of three view-holder kinds, chosen by the layout type fixed at construction. Each
 * one inflates its layout against parent without attaching it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class SocialHolderFactory2 implements ActionTarget.ViewHolderFactory
{
    public final int layoutType;

    public SocialHolderFactory2(int layoutType)
    {
        this.layoutType = layoutType;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent)
    {
        // Type 0 gives a clip holder in normal style with the live media type, type 1 gives a
        // follow-all holder, and any other value, negatives included, gives a user holder.
        switch (layoutType) {
            case 0:
                return new ClipViewHolder(inflater.inflate(LayoutIds.clip_holder_slide, parent, false), ClipViewHolder.Style.NORMAL,
                        com.opera.android.news.social.media.widget.VideoControl.MediaType.LIVE);
            case 1:
                return new FollowAllViewHolder(inflater.inflate(LayoutIds.discover_facebook_total_count, parent, false));
            default:
                return new UserViewHolder(inflater.inflate(LayoutIds.social_holder_user, parent, false));
        }
    }
}
