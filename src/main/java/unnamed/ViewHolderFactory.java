/*
 * Creates list view holders chosen by the type fixed at construction. Type 0 gives a divider
 * placeholder, and every other value gives a social image post holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ViewHolderFactory implements ActionTarget.ViewHolderFactory {

    public final int type;

    public ViewHolderFactory(int type) {
        this.type = type;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        switch (type) {
            case 0:
                // With attachToRoot false, the parent only supplies layout params, and the list
                // attaches the view itself.
                return new DividerViewHolder(inflater.inflate(LayoutIds.social_holder_placeholder_nomore, parent, false), 0, 0);
            default:
                return new SocialImageViewHolder2(inflater.inflate(
                        LayoutIds.post_holder_for_upload_pic, parent, false), DimenIds.posts_item_divider, 0, true,
                        false, true, true);
        }
    }

}
