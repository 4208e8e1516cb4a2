package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Makes the rows of the social lists: kind 2 a picture post, any other kind the empty placeholder row. */
public final class ViewHolderFactory8 implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public ViewHolderFactory8(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (kind == 2) {
            return new SocialImageViewHolder2(layoutInflater.inflate(LayoutIds.post_holder_for_pic, viewGroup, false),
                    DimenIds.posts_item_divider, 0, false, true, false, true);
        }
        return new StaggeredHeaderHolder(layoutInflater.inflate(LayoutIds.social_holder_empty, viewGroup, false));
    }
}
