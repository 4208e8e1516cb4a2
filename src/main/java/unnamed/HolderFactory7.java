package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Builds the notification list's user and comment rows: kind 1 the user row, any other kind (3)
 * the comment notification row. A second factory class that the first commit also named
 * HolderFactory (whose kind 1 and 3 build other rows).
 */
public final class HolderFactory7 implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public HolderFactory7(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        if (kind == 1) {
            return new SocialUserViewHolder(inflater.inflate(LayoutIds.social_holder_user_notification_no_follow_button, parent, false));
        }
        return new SocialCommentViewHolder(inflater.inflate(LayoutIds.social_holder_comment_notification, parent, false));
    }
}
