package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.SocialUserAvatarView;

/**
 * A user row of the people lists (followers, following): avatar, name, description and a follow
 * button. A tap on the row is the "holder" action, a tap on the button the "follow" action; the
 * button is hidden on the signed-in user's own row.
 */
public class UserViewHolder extends DividerViewHolder<UserInfo> {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new UserViewHolder(inflater.inflate(LayoutIds.social_holder_user, parent, false));
    /** Facebook friends: plain user rows. */
    public static final ActionTarget.ViewHolderFactory FACEBOOK_FACTORY = FACTORY;
    /** Suggested users: rows that can be removed. */
    public static final ActionTarget.ViewHolderFactory SUGGESTION_FACTORY =
            (inflater, parent) -> new RemoveFollowViewHolder(inflater.inflate(LayoutIds.social_holder_user_with_close_button, parent, false));

    @NonNull
    public final SocialUserAvatarView avatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView description;
    @NonNull
    public final StylingTextView followButton;

    public UserViewHolder(@NonNull View itemView) {
        this(itemView, DimenIds.social_divider_height, 0);
    }

    public UserViewHolder(@NonNull View itemView, int paddingDimenRes, int dividerColor) {
        super(itemView, paddingDimenRes, dividerColor);
        avatar = itemView.findViewById(ViewIds.user_head);
        userName = itemView.findViewById(ViewIds.user_name);
        description = itemView.findViewById(ViewIds.description);
        followButton = itemView.findViewById(ViewIds.social_follow_button);
    }

    @Override
    public void bind(@NonNull ListItem2<UserInfo> listItem, boolean full) {
        super.bind(listItem, full);
        UserInfo user = listItem.data;
        avatar.bindUser(user);
        userName.setText(user.name);
        description.setText(user.description);
        if (getNewsFeedBackend().feedHost.isCurrentUser(user.userId)) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setSelected(user.following);
            followButton.setText(user.following ? Strings.video_following : Strings.video_follow);
        }
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<UserInfo>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "holder")));
        followButton.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "follow")));
    }
}
