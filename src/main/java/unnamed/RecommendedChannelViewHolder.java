/*
 * Binds a clip card for a recommended channel, adding two views on top of the base clip binding. A
 * text line shows the recommend reasons when the author is recommended and has some. Otherwise it
 * shows the author's description, or the follower count when there is none. The follow button is
 * hidden for the current user or when following is hidden, and otherwise shows the follow or
 * following state. Clicks on the button reach the action listener through a ClickAction.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;

public final class RecommendedChannelViewHolder extends BaseClipViewHolder {
    public static final RecommendedChannelFactory FACTORY = new RecommendedChannelFactory(0);
    public static final RecommendedChannelBinder BINDER = new RecommendedChannelBinder(1);

    @Nullable
    public final StylingTextView recommendReasonView;

    @Nullable
    public final StylingTextView followButton;

    public RecommendedChannelViewHolder(int i, @NonNull View view, @NonNull VideoControl.MediaType mediaType) {
        super(i, view, mediaType);
        // Either view may be absent from a layout, so bind checks each for null. bottomLayout is
        // replaced by the recommend layout's own bottom view.
        this.recommendReasonView = (StylingTextView) view.findViewById(ViewIds.recommend_reason);
        this.followButton = (StylingTextView) view.findViewById(ViewIds.social_follow_button);
        bottomLayout = view.findViewById(ViewIds.bottom_layout_recommend);
    }

    @Override
    public final void bind(@NonNull ListItem2<ClipPost> listItem, boolean z) {
        super.bind(listItem, z);
        UserInfo userInfo = listItem.content.author;
        if (userInfo == null) {
            // Without an author neither view is touched, so both keep what they showed before.
            return;
        }
        StylingTextView stylingTextView = this.recommendReasonView;
        if (stylingTextView != null) {
            ArrayList arrayList = userInfo.recommendReasons;
            if (userInfo.isRecommended() && arrayList != null && !arrayList.isEmpty()) {
                // Null or empty reasons are dropped before joining; e.g. ["Popular", "", "Nearby"]
                // becomes "Popular, Nearby".
                final ArrayList list = new ArrayList();
                for (Object obj : arrayList) {
                    if (!TextUtils.isEmpty((String) obj)) {
                        list.add(obj);
                    }
                }

                String join = TextUtils.join(", ", list);
                if (!join.isEmpty()) {
                    // A leading space is added only to non-empty text, giving " Popular, Nearby".
                    // If every reason was empty the view gets an empty string.
                    join = " ".concat(join);
                }

                stylingTextView.setText(join);
            } else if (TextUtils.isEmpty(userInfo.description)) {
                // Builds the formatted count, a space, then the followers label.
                final StringBuilder text = TextBuilders.concat(StringUtils.formatCount(userInfo.followerCount), " ");
                Resources resources = this.itemView.getResources();
                text.append(resources.getString(StringIds.video_followers_count));
                stylingTextView.setText(text.toString());
            } else {
                stylingTextView.setText(userInfo.description);
            }
        }
        StylingTextView followView = this.followButton;
        if (followView != null) {
            // Visibility 8 is GONE and 0 is VISIBLE.
            if (getNewsFeedBackend().feedHost.isCurrentUser(userInfo.userId)) {
                this.followButton.setVisibility(8);
            } else {
                this.followButton.setVisibility(0);
                if (userInfo.following) {
                    this.followButton.setText(StringIds.video_following);
                    Context context = this.followButton.getContext();
                    int followingIcon = DrawableResources.clip_detail_following;
                    // Selected marks the following state. The icon sits at the start with no end
                    // drawable.
                    this.followButton.setStartAndEndDrawables(ContextColors.getDrawable(context, followingIcon), (Drawable) null, true);
                    this.followButton.setSelected(true);
                } else {
                    this.followButton.setText(StringIds.video_follow);
                    Context context = this.followButton.getContext();
                    int followIcon = DrawableResources.clip_detail_follow;
                    this.followButton.setStartAndEndDrawables(ContextColors.getDrawable(context, followIcon), (Drawable) null, true);
                    this.followButton.setSelected(false);
                }
            }
            // Checked after the branches above, so a hidden follow option wins even when the
            // button was just made visible.
            if (userInfo.followHidden) {
                this.followButton.setVisibility(8);
            }
        }
    }

    @Override
    public final void bindListeners(@NonNull final ItemViewHolder.ActionTargetListener<ListItem2<ClipPost>> listener) {
        super.bindListeners(listener);
        StylingTextView stylingTextView = this.followButton;
        if (stylingTextView != null) {
            // ClickAction receives this holder, the listener and the value 1.
            stylingTextView.setOnClickListener(new ClickAction(this, listener, 1));
        }
    }
}
