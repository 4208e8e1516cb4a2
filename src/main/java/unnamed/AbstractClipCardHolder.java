/*
 * Binds a clip feed item to a card view whose layout may lack any of its child views, so every
 * view field can be null. The constructor looks the views up once, builds like and dislike
 * ReactionButtons, attaches click listeners and precomputes bottomLayoutWidth. onBound stores the
 * item in currentItem, adds the holder to the MainActivity holderObservers list and runs bindData,
 * which reads the post through getProfile and fills the views. onUnbound clears currentItem, the
 * avatar and the description, and removes the holder from that list again. Each onDarkModeChanged
 * call is passed on to applyDarkMode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.MainActivity;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.utilities.StringUtils;

public abstract class AbstractClipCardHolder extends SocialItemViewHolder
        implements ObserverList.Observer {

    /**
     * Each view field is looked up once in the constructor and is null when the layout has no view
     * with that id, so every use checks it first.
     */
    @Nullable
    public final StylingTextView followStatus;

    @Nullable
    public final StylingTextView followButton;

    @Nullable
    public final SocialUserAvatarView userAvatar;

    @Nullable
    public final StylingTextView titleView;

    @Nullable
    public final StylingImageView negFeedbackButton;

    @Nullable
    public final StylingTextView userNameView;

    @Nullable
    public final StylingTextView userPointView;

    @Nullable
    public final StylingTextView timeStampView;
    @Nullable
    public final TextView videoTipsTimeView;

    @Nullable
    public final ImageView videoLiveIcon;

    @Nullable
    public final StylingTextView recommendReasonView;

    @Nullable
    public final StylingTextView descriptionView;

    @Nullable
    public final TextView likeCountView;

    @Nullable
    public final TextView dislikeCountView;

    @Nullable
    public final StylingTextView commentCountView;

    @Nullable
    public final StylingImageView commentIcon;

    @Nullable
    public final StylingImageView shareIcon;

    @Nullable
    public final StylingTextView shareCountView;

    @Nullable
    public final TextView dotBetweenLikeComment;

    /**
     * Created in the constructor only when the like icon exists, the dislike one likewise;
     * otherwise it stays null and bindData, updateReactions and applyDarkMode skip it.
     */
    @Nullable
    public ReactionButton likeReaction;

    @Nullable
    public ReactionButton dislikeReaction;

    /**
     * Set by onBound and cleared by onUnbound; while it is null, bindData returns at once and
     * getProfile returns null.
     */
    @Nullable
    public com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem currentItem;

    /** The player of the card's clip, its clip and what a tap on it runs; null until a player is attached. */
    @Nullable
    public androidx.media3.common.Player clipPlayer;
    @Nullable
    public ClipPost clip;
    @Nullable
    public ClipClickHandler clickHandler;

    /**
     * Passed to SocialTextFormatter.format each time bindData formats the description; being
     * final, one instance serves every item the holder shows.
     */
    @NonNull
    public final MultiCallback textCache = new MultiCallback(7);

    /**
     * Pixels the bottom row needs besides the count texts, fixed at construction. In feeds that
     * are not huge, bindData subtracts it, with the widths of the visible counts, from the display
     * width to cap the user name. It is 0 when the bottom container, the follow status or the
     * status connector is absent.
     */
    public final int bottomLayoutWidth;

    public AbstractClipCardHolder(@NonNull View itemView, @Nullable FeedCallbacks onCardClickListener) {
        super(itemView, onCardClickListener);

        final Context context = itemView.getContext();

        // All lookups finish before any reaction or listener is set up, since those steps test the
        // results for null.
        followStatus = itemView.findViewById(ViewIds.follow_status);
        StylingTextView statusConnectorView = itemView.findViewById(ViewIds.status_connector);
        followButton = itemView.findViewById(ViewIds.follow);
        userAvatar = itemView.findViewById(ViewIds.user_head);
        titleView = itemView.findViewById(ViewIds.title);
        negFeedbackButton = itemView.findViewById(ViewIds.neg_feedback);
        userNameView = itemView.findViewById(ViewIds.user_name);
        userPointView = itemView.findViewById(ViewIds.user_point);
        timeStampView = itemView.findViewById(ViewIds.time_stamp);
        videoTipsTimeView = itemView.findViewById(ViewIds.video_tips_time);
        videoLiveIcon = itemView.findViewById(ViewIds.video_live);
        recommendReasonView = itemView.findViewById(ViewIds.recommend_reason);
        descriptionView = itemView.findViewById(ViewIds.description);

        View likeLayout = itemView.findViewById(ViewIds.like_layout);
        StylingImageView likeIcon =  itemView.findViewById(ViewIds.like);
        likeCountView = itemView.findViewById(ViewIds.like_count);

        View dislikeLayout = itemView.findViewById(ViewIds.dislike_layout);
        StylingImageView dislikeIcon =  itemView.findViewById(ViewIds.dislike);
        dislikeCountView = itemView.findViewById(ViewIds.dislike_count);

        commentCountView = itemView.findViewById(ViewIds.comment_count);
        View commentLayout = itemView.findViewById(ViewIds.comment_layout);
        commentIcon =  itemView.findViewById(ViewIds.comment);
        View shareLayout = itemView.findViewById(ViewIds.share_layout);
        shareIcon =  itemView.findViewById(ViewIds.share);
        shareCountView = itemView.findViewById(ViewIds.share_count);
        dotBetweenLikeComment = itemView.findViewById(ViewIds.dot_between_like_comment);

        // The tap target is the like layout when it exists, else the icon itself; huge feeds use
        // the larger glyphs, and one glyph fills both unselected slots and another both selected
        // slots.
        if (likeIcon != null) {
            ExplodeWidget likeEffectView = itemView.findViewById(ViewIds.like_effect);
            int likeIconRes = FeedConfig.isHugeFeed() ? ResourceIds3.glyph_list_like_arrow_for_huge : ResourceIds3.glyph_list_like_arrow;
            int likeSelectedIconRes = FeedConfig.isHugeFeed() ? ResourceIds3.glyph_list_like_selected_arrow_for_huge : ResourceIds3.glyph_list_like_selected_arrow;
            likeReaction = new ReactionButton(likeLayout == null ? likeIcon : likeLayout, likeIcon
                    , likeCountView
                    , likeEffectView
                    , likeIconRes
                    , likeIconRes
                    , likeSelectedIconRes
                    , likeSelectedIconRes
                    , false
                    , true
                    , false);
            // defaultColor is assigned after construction, from the clip bottom button default
            // colour.
            likeReaction.defaultColor = ContextColors.getColor(itemView.getContext(), ColorIds.clip_video_bottom_button_default_color);
        }
        // Mirrors the like block with the dislike views and glyphs, differing only in the second
        // flag, which is false here.
        if (dislikeIcon != null) {
            ExplodeWidget dislikeEffectView = itemView.findViewById(ViewIds.dislike_effect);
            int dislikeIconRes = FeedConfig.isHugeFeed() ? ResourceIds3.glyph_list_dislike_arrow_for_huge : ResourceIds3.glyph_list_dislike_arrow;
            int dislikeSelectedIconRes = FeedConfig.isHugeFeed() ? ResourceIds3.glyph_list_dislike_selected_arrow_for_huge : ResourceIds3.glyph_list_dislike_selected_arrow;
            dislikeReaction = new ReactionButton(dislikeLayout == null ? dislikeIcon : dislikeLayout, dislikeIcon
                    , dislikeCountView
                    , dislikeEffectView
                    , dislikeIconRes
                    , dislikeIconRes
                    , dislikeSelectedIconRes
                    , dislikeSelectedIconRes
                    , false
                    , false
                    , false);
            dislikeReaction.defaultColor = ContextColors.getColor(itemView.getContext(), ColorIds.clip_video_bottom_button_default_color);
        }

        // Taps on parts of the card without their own listener reach this one.
        itemView.setOnClickListener(new HolderClickListener2(this, 5));

        if (descriptionView != null) descriptionView.setOnClickListener(new HolderViewClickListener(3, this, itemView));
        // One listener shared by the user info views.
        View.OnClickListener interceptListener = new UserInfoClickListener(this, 0);

        // Name, title, point and reason views share one listener; the time stamp gets one only per
        // item, in bindData.
        if (userNameView != null) userNameView.setOnClickListener(interceptListener);
        if (titleView != null) titleView.setOnClickListener(interceptListener);
        if (userPointView != null) userPointView.setOnClickListener(interceptListener);
        if (timeStampView != null && currentItem != null && currentItem.info.source == com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem.TIMESTAMP_CLICK_SOURCE) {
            timeStampView.setOnClickListener(interceptListener);
        }
        // Share and comment taps are taken on the surrounding layouts, so they are wired only when
        // those layouts exist.
        if (shareLayout != null) shareLayout.setOnClickListener(new ShareClickListener2(this, 3));

        if (recommendReasonView != null) recommendReasonView.setOnClickListener(interceptListener);
        if (userAvatar != null) userAvatar.setOnClickListener(new AvatarClickListener2(this, 6));
        // Follow status and follow button share a single listener instance.
        TypedClickListener followClickListener = new TypedClickListener(this, 4);
        if (followStatus != null) followStatus.setOnClickListener(followClickListener);
        if (followButton != null) followButton.setOnClickListener(followClickListener);
        if (negFeedbackButton != null) negFeedbackButton.setOnClickListener(new FeedbackClickListener(3, this, context));
        if (commentLayout != null) commentLayout.setOnClickListener(new CommentClickListener2(this, 4));

        // Each reaction gets its own callback built with this holder and the context.
        if (likeReaction != null) {
            likeReaction.setup(NotificationKind.LIKE_CLIP, "clip_news_card", new LikeClickCallback(2, this, context));
        }
        if (dislikeReaction != null) {
            dislikeReaction.setup(NotificationKind.LIKE_CLIP, "clip_news_card", new DislikeClickCallback(this, context));
        }

        // The reserve is computed only when all three views exist. Example: avatar 40, margin 16,
        // name start 8, follow texts 60 and 45, margin end 4 and a connector of 10 give maxWidth
        // 40+16+8+60+4+10 = 138; inner space 12, margin 16 and icon 24 add (12+16+24)*4 = 208, so
        // bottomLayoutWidth is 346.
        View bottomLayoutWithFollow = itemView.findViewById(ViewIds.bottom_layout_with_following_container);
        if (bottomLayoutWithFollow != null && followStatus != null && statusConnectorView != null) {
            int avatarWidth = itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_item_avatar_width);
            int bottomLayoutMargin = itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_bottom_layout_horizontal_margin);
            int userNameMarginStart = itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_bottom_layout_user_name_start);
            // Takes the wider of the two follow labels so the reserve fits whichever one bindData
            // shows.
            int followingTextWidth = (int) followStatus.getPaint().measureText(itemView.getContext().getString(StringIds.video_following));
            int followTextWidth = (int) followStatus.getPaint().measureText(itemView.getContext().getString(StringIds.video_follow));
            // The connector has not been laid out yet, so it is measured here with an unspecified
            // size to get its natural width; without this getMeasuredWidth would return 0.
            int viewSpecWrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            statusConnectorView.measure(viewSpecWrap, viewSpecWrap);
            int maxWidth = avatarWidth + bottomLayoutMargin
                    + userNameMarginStart
                    + Math.max(followingTextWidth, followTextWidth)
                    + itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_bottom_layout_follow_status_margin_end)
                    + statusConnectorView.getMeasuredWidth();

            bottomLayoutWidth = (itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_bottom_layout_inner_space_size)
                    + itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_bottom_layout_horizontal_margin)
                    + itemView.getContext().getResources().getDimensionPixelSize(DimenIds.post_bottom_layout_icon_size)) * 4
                    + maxWidth;
        } else
            bottomLayoutWidth = 0;

        registerOnDarkModeChanged();
    }

    /**
     * Returns early when there is no item or its post is null; otherwise fills the present views
     * from the post and its author.
     */
    public void bindData() {
        if (currentItem == null) {
            return;
        }
        ClipPost post = getProfile();
        if (post == null) {
            return;
        }

        UserInfo user = post.author;
        if (userAvatar != null) {
            userAvatar.setDisplayFollow(false);
            userAvatar.bindUser(user);
        }
        // Live clips show the live icon instead of the duration.
        if (post.video.isLive()) {
            if (videoTipsTimeView != null) videoTipsTimeView.setVisibility(View.GONE);
            if (videoLiveIcon != null)videoLiveIcon.setVisibility(View.VISIBLE);
        } else {
            if (videoTipsTimeView != null) videoTipsTimeView.setVisibility(View.VISIBLE);
            if (videoLiveIcon != null) videoLiveIcon.setVisibility(View.GONE);
        }

        // Text, text colour and background all follow user.following, so the button switches
        // between its two looks as a whole.
        if (followButton != null) {
            followButton.setText(user.following ? StringIds.video_following : StringIds.video_follow);
            int textColor = user.following ? ColorIds.bg_following_for_huge_color : ColorIds.white;
            followButton.setTextColor(ContextColors.getColor(itemView.getContext(), textColor));
            followButton.setBackgroundResource(user.following ? DrawableIds.huge_feed_news_following_bg : DrawableIds.huge_feed_news_follow_bg);
        }

        if (userNameView != null) userNameView.setText(user.name);

        // Following shows the inverse colour in plain sans-serif, not following shows the button
        // colour in the medium font family; the typeface is set after the branch so both paths
        // apply it.
        if (followStatus != null) {
            Typeface authorStatusTextTypeFace = Typeface.SANS_SERIF;
            if (user.following) {
                followStatus.setText(StringIds.video_following);
                followStatus.setTextColor(ContextColors.getColor(followStatus.getContext(), ColorIds.social_text_inverse));
            } else {
                authorStatusTextTypeFace = Typeface.create(followStatus.getContext().getString(CommonStrings.fontFamilyMediumName), Typeface.NORMAL);
                followStatus.setTextColor(ContextColors.getColor(followStatus.getContext(), ColorIds.social_button_color));
                followStatus.setText(StringIds.video_follow);
            }
            followStatus.setTypeface(authorStatusTextTypeFace);
        }

        long timeStamp = post.time;
        // The time shows only within TWO_DAYS_MS of now. A future timestamp gives a
        // negative difference and is shown too. Older items get null, which clears the text.
        String time = System.currentTimeMillis() - timeStamp <= FeedHost.TWO_DAYS_MS ?
                TimeFormatter.format(timeStamp) : null;
        if (timeStampView != null) timeStampView.setText(time);
        // Set again on every bind because the rule depends on the item: only a source equal to
        // TIMESTAMP_CLICK_SOURCE gives the stamp the user info listener. setOnClickListener(null)
        // leaves the view clickable, so setClickable(false) follows it.
        if (timeStampView != null) {
            if (currentItem.info.source == com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem.TIMESTAMP_CLICK_SOURCE) {
                timeStampView.setOnClickListener(new UserInfoClickListener(this, 0));
            } else {
                timeStampView.setOnClickListener(null);
                timeStampView.setClickable(false);
            }
        }

        String reason =  post.reason;
        // An empty reason clears the view's text; the view is never hidden here.
        if (!TextUtils.isEmpty(reason) && recommendReasonView != null) {
            recommendReasonView.setText(reason);
        } else if (recommendReasonView != null) {
            recommendReasonView.setText("");
        }

        // Set for every post, live ones too, although for them the view was hidden above.
        if (videoTipsTimeView != null) {
            videoTipsTimeView.setText(TimeFormatter.formatDuration(post.video.duration));
        }

        // Positive points show a plural count, e.g. 12 gives the reputation_count text for 12;
        // when a time or a reason is shown, a space, the divider_point string and a space are
        // appended. Zero or fewer points hide the view.
        if (userPointView != null) {
            int userPoint = user.points;
            if (userPoint > 0) {
                userPointView.setVisibility(View.VISIBLE);
                String pointText = String.format(itemView.getResources().getQuantityString(PluralIds.reputation_count, userPoint), userPoint);
                if (TextUtils.isEmpty(time) && TextUtils.isEmpty(reason)) {
                    userPointView.setText(pointText);
                } else {
                    userPointView.setText(SocialTextFormatter.concat(userPointView, pointText, " ", userPointView.getContext().getString(StringIds.divider_point), " "));
                }
            } else {
                userPointView.setVisibility(View.GONE);
            }
        }

        if (shareIcon != null) {
            shareIcon.setImageResource(FeedConfig.isHugeFeed() ? ResourceIds3.glyph_clip_share_icon_list_for_huge : ResourceIds3.glyph_clip_share_icon_list);
        }

        if (commentIcon != null) {
            commentIcon.setImageResource(FeedConfig.isHugeFeed() ? ResourceIds3.glyph_clip_comment_icon_list_for_huge : ResourceIds3.glyph_clip_comment_icon_list);
        }

        // Non-empty descriptions are formatted with the dialog highlight style and textCache and
        // limited to two lines; empty ones hide the view.
        if (descriptionView != null) {
            String description = post.description;
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setVisibility(View.VISIBLE);
                SpannableStringBuilder binderViewModel = SocialTextFormatter.format(descriptionView.getContext(), description, StyleIds.Social_TextAppearance_DialogHighLight, false, textCache);
                descriptionView.setMaxLines(2);
                descriptionView.setText(binderViewModel);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }

        // Always visible, even with zero comments.
        if (commentCountView != null) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(StringUtils.formatCount(post.commentCount));
        }

        // A share count of 0 sets the share tooltip text but hides the view; any other count shows
        // its formatted number.
        if (shareCountView != null) {
            int shareCount = post.shareCount;
            shareCountView.setText(shareCount == 0 ? itemView.getContext().getString(StringIds.tooltip_share) : StringUtils.formatCount(shareCount));
            shareCountView.setVisibility(post.shareCount == 0 ? View.GONE : View.VISIBLE);
            shareCountView.setTextColor(ContextColors.getColor(itemView.getContext(), FeedConfig.isHugeFeed() ? ColorIds.black_70 : ColorIds.black_70));
        }

        // Null or empty titles hide the view; otherwise they are joined with commas, so ["a", "b"]
        // shows as "a,b".
        if ((user.titles == null) || user.titles.isEmpty()) {
            if (titleView != null) titleView.setVisibility(View.GONE);
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(TextUtils.join(",", user.titles));
            }
        }

        // Like and dislike buttons are bound after the text fields are filled.
        updateReactions(post);

        // Runs last so it measures the count texts already set. Huge feeds cap the name at the
        // display width less a fixed dimension; others subtract the visible count widths and
        // bottomLayoutWidth, e.g. counts 20, 15, hidden and 18 with a reserve of 346 on a 1080
        // display give 1080 - (53 + 346) = 681.
        if (FeedConfig.isHugeFeed()) {
            if (userNameView != null) {
                userNameView.setMaxWidth(DimenUtil.getDisplayWidth() - ItemViewHolder.getDimensionPixelSize(DimenIds.post_top_layout_user_name_width));
            }
        } else {
            // All five views must exist; otherwise the name keeps its previous maximum width.
            if (shareCountView != null && likeCountView != null && dislikeCountView != null && commentCountView != null && userNameView != null) {
                int maxWidth =  (shareCountView.getVisibility() == View.VISIBLE ? (int)shareCountView.getPaint().measureText(shareCountView.getText().toString()) : 0)
                        + (likeCountView.getVisibility() == View.VISIBLE ? (int)likeCountView.getPaint().measureText(likeCountView.getText().toString()) : 0)
                        + (dislikeCountView.getVisibility() == View.VISIBLE ? (int)dislikeCountView.getPaint().measureText(dislikeCountView.getText().toString()) : 0)
                        + (commentCountView.getVisibility() == View.VISIBLE ? (int)commentCountView.getPaint().measureText(commentCountView.getText().toString()) : 0);
                userNameView.setMaxWidth(DimenUtil.getDisplayWidth() - (maxWidth + bottomLayoutWidth));
            }
        }
    }

    /** The clip the card shows: the post of the bound feed item; null while unbound. */
    @Nullable
    public ClipPost getProfile() {
        return currentItem == null ? null : currentItem.entry.content;
    }

    /** Pauses the card's clip, when a player plays it. */
    public void stopPlayback() {
        if (clipPlayer != null) {
            clipPlayer.pause();
        }
    }

    public void onBindExtra() {

    }

    /**
     * Reactions refresh their own colours; the feedback icon tint is picked by mode.
     */
    public void applyDarkMode(boolean isNightMode) {
        if (likeReaction != null) {
            likeReaction.refreshColors();
        }
        if (dislikeReaction != null) {
            dislikeReaction.refreshColors();
        }
        if (negFeedbackButton != null) {
            int icColor = isNightMode ? ColorIds.dark_emphasis_low : ColorIds.light_low_emphasis;
            negFeedbackButton.setImageTintList(ContextColors.getColorStateList(itemView.getContext(), icColor));
        }
    }

    /**
     * Binds each present reaction button to the post.
     */
    public void updateReactions(@NonNull ClipPost post) {
        if (likeReaction != null) {
            likeReaction.bind(post);
        }
        if (dislikeReaction != null) {
            dislikeReaction.bind(post);
        }
    }

    /**
     * currentItem is stored and the holder added to holderObservers before bindData, which would
     * otherwise return at once. The holder's activity is cast to MainActivity, so any other
     * activity throws ClassCastException.
     */
    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        currentItem = (com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem) item;
        ((MainActivity)(ViewUtils.getActivity(itemView))).holderObservers.list.add(this);
        bindData();
    }

    /**
     * Final, so subclasses change dark mode handling by overriding applyDarkMode.
     */
    @Override
    public final void onDarkModeChanged(boolean isNightMode) {
        super.onDarkModeChanged(isNightMode);
        applyDarkMode(isNightMode);
    }

    /**
     * Clears currentItem first so getProfile returns null, and removes the holder from the
     * observer list it joined in onBound before calling super.
     */
    @Override
    public void onUnbound() {
        currentItem = null;
        if (userAvatar != null) userAvatar.clearImages();
        if (descriptionView != null) descriptionView.setText("");
        ((MainActivity)(ViewUtils.getActivity(itemView))).holderObservers.list.remove(this);
        super.onUnbound();
    }
}
