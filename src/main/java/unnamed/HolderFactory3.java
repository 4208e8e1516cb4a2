package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class HolderFactory3 implements ActionTarget.ViewHolderFactory {
    public final int type;

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // Kind 2 is the picture post row of the post lists (SocialImageViewHolder2.SMALL_CALLBACK); kind 1 the
        // recommend-more header.
        if (type == 2) {
            return new SocialImageViewHolder2(layoutInflater.inflate(LayoutIds.post_holder_for_pic, viewGroup, false),
                    DimenIds.posts_item_divider, 0, false, true, false, true);
        }
        int moreLayout = LayoutIds.social_holder_recommend_more;
        return new SocialHeaderViewHolder(layoutInflater.inflate(moreLayout, viewGroup, false));
    }

    public HolderFactory3(int i) {
        this.type = i;
    }


}
