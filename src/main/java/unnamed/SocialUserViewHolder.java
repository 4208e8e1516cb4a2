/*
 * Shows the author of a ClipPost as a user row with avatar, name, reputation points, post time, a
 * follow button and a show button. bind fills the views from the item's author and its flags,
 * bindClickListeners sends taps on them to an ActionTargetListener, and onUnbind clears the
 * avatar's images. Whether the two buttons are visible depends on whether the author is the
 * current user and on the author's followHidden setting.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.SocialUserAvatarView;

public final class SocialUserViewHolder extends DividerViewHolder<Object> {
    public static final HolderFactory7 FACTORY = new HolderFactory7(1);
    @NonNull
    public final SocialUserAvatarView avatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userPoint;
    @NonNull
    public final TextView timeStamp;
    @NonNull
    public final StylingTextView followButton;
    @NonNull
    public final StylingImageView showButton;

    public SocialUserViewHolder(View item) {
        super(item, 0, 0);
        avatar = item.findViewById(ViewIds.comment_large_head);
        userName = item.findViewById(ViewIds.user_name);
        userPoint = item.findViewById(ViewIds.user_point);
        timeStamp = item.findViewById(ViewIds.time_stamp);
        followButton = item.findViewById(ViewIds.social_follow_button);
        showButton = item.findViewById(ViewIds.show);
    }

    @Override
    public void bind(@NonNull ListItem2<Object> data, boolean animated) {
        ListItem2 item = (ListItem2) data;
        this.item = item;
        // The item content must be a ClipPost, otherwise the cast throws ClassCastException.
        ClipPost clip = (ClipPost) item.content;
        UserInfo user = clip.author;
        // Without an author no view is updated, though the item has already been stored.
        if (user == null) return;
        // Zero or negative points hide the points view.
        if (user.points > 0) {
            userPoint.setVisibility(View.VISIBLE);
            // For 3 points, the row reads the quantity string for 3 with 3 filled in, then a
            // space, the divider_point string and another space.
            userPoint.setText(SocialTextFormatter.concat(
                    userPoint,
                    String.format(itemView.getResources()
                                    .getQuantityString(
                                            ResourceIds.reputation_count,
                                            user.points
                                    ),
                            user.points
                    ),
                    " ",
                    userPoint.getContext()
                            .getString(StringIds.divider_point),
                    " "
            ));
        } else userPoint.setVisibility(View.GONE);
        userName.setText(user.name);
        CharSequence time = TimeFormatter.format(((ClipPost) item.content).time);
        timeStamp.setText(time);
        avatar.bindUser(user);
        // The sign-bit flag disables the show button and leaves its previous glyph. Otherwise the
        // 1 << 30 flag selects the up glyph and its absence selects the down glyph, both with the
        // button enabled.
        if (item.hasFlag(Integer.MIN_VALUE)) showButton.setEnabled(false);
        else if (item.hasFlag(1 << 30)) {
            showButton.setImageResource(ResourceIds3.glyph_related_users_up);
            showButton.setEnabled(true);
        } else {
            showButton.setImageResource(ResourceIds3.glyph_related_users_down);
            showButton.setEnabled(true);
        }
        // followed holds whether the author is the current user according to userInfoSync; in that
        // case both buttons are hidden.
        boolean followed = getNewsFeedBackend().userInfoSync.isCurrentUser(
                user.userId);
        if (followed) {
            followButton.setVisibility(View.GONE);
            showButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // When following, the button gets the following text and drawable and both buttons are
            // selected; when not following, it gets the follow text and drawable and both are
            // deselected.
            if (user.following) {
                followButton.setText(StringIds.video_following);
                followButton.setStartAndEndDrawables(ContextColors.getDrawable(
                        followButton.getContext(),
                        DrawableResources.clip_detail_following
                ), null, true);
                followButton.setSelected(true);
                showButton.setSelected(true);
            } else {
                followButton.setText(StringIds.video_follow);
                followButton.setStartAndEndDrawables(ContextColors.getDrawable(
                        followButton.getContext(),
                        DrawableResources.clip_detail_follow
                ), null, true);
                followButton.setSelected(false);
                showButton.setSelected(false);
            }
        }
        // This runs last, so followHidden hides both buttons whatever the branches above chose.
        if (user.followHidden) {
            followButton.setVisibility(View.GONE);
            showButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void openNewsItem() {
    }

    @Override
    public void onUnbind() {
        // Avatar images are cleared before the base class unbinds.
        avatar.clearImages();
        super.onUnbind();

    }

    @Override
    public void bindClickListeners(@NonNull ActionTarget.ActionTargetListener listener) {
        super.bindClickListeners(listener);
        // Avatar, name, points and time share one listener, so a tap on any of them is handled the
        // same way.
        UserClickListener onClickListener = new UserClickListener(1, this, listener);
        avatar.setOnClickListener(onClickListener);
        userName.setOnClickListener(onClickListener);
        userPoint.setOnClickListener(onClickListener);
        timeStamp.setOnClickListener(onClickListener);
        ShowClickListener showClick = new ShowClickListener(this, listener, 3);
        showButton.setOnClickListener(showClick);
        FollowClickListener followClickListener =
                new FollowClickListener(this, listener);
        followButton.setOnClickListener(followClickListener);
    }
}
