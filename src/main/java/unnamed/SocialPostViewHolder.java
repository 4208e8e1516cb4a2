/*
 * A list view holder for social feed posts. The constructor looks up every child view once; any of
 * them may be absent from a given layout. bind then fills the views from the item: author, follow
 * state, time, reputation points, linked description, like and dislike controllers, counts, the
 * menu or loading state, and poll parts. The constructor also works out fixedWidth for the bottom
 * row. bind adds the measured count texts to it and caps the user name at the screen width minus
 * that total. bindClickListeners routes each view's clicks to the listener with an action name,
 * and dark mode changes refresh the reaction icons.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.utilities.StringUtils;

public class SocialPostViewHolder<T extends FeedItemData> extends DividerViewHolder<T> {

    /**
     * Each view field is null when the inflated layout lacks that id, so every use below checks
     * for null first.
     */
    @Nullable
    public final SocialUserAvatarView avatar;
    @Nullable
    public final StylingTextView timeStamp;
    @Nullable
    public final StylingTextView description;
    @Nullable
    public final StylingTextView userName;
    @Nullable
    public final StylingTextView userPoint;
    @Nullable
    public final StylingTextView followStatus;
    @Nullable
    public final StylingTextView follow;
    @Nullable
    public final StylingImageView shareMenu;
    @Nullable
    public final StylingImageView likeIcon;
    @Nullable
    public final StylingImageView dislikeIcon;
    @Nullable
    public final TextView commentCount;
    @Nullable
    public final TextView likeCount;
    @Nullable
    public final TextView dislikeCount;
    @Nullable
    public final StylingTextView shareCount;
    @Nullable
    public final View menu;
    @Nullable
    public final View likeLayout;
    @Nullable
    public final View dislikeLayout;
    @Nullable
    public final View commentLayout;
    @Nullable
    public final View shareLayout;
    @Nullable
    public final View loadingLayout;
    @Nullable
    public final ReactionButton likeController;
    @Nullable
    public final ReactionButton dislikeController;

    @Nullable
    public final View postTop;
    @Nullable
    public final TextView pollQuestion;
    @Nullable
    public final View pollTitle;
    @Nullable
    public final TextView pollTotalVotes;
    @Nullable
    public final View pollCommentContainer;
    @Nullable
    public final TextView pollCommentCount;

    @NonNull
    public final Typeface typeface;

    /**
     * Read in bind; when true, the avatar is told not to show its follow badge.
     */
    public boolean hideFollowButton;

    /**
     * Zero unless the layout has the following container and both the follow status and connector
     * views.
     */
    public final int fixedWidth;

    /**
     * One handler shared by every text that setTextWithLinks formats, passed as the span click
     * target.
     */
    @NonNull
    public final ApiCallbacks spanClickHandler =
            new ApiCallbacks();

    /** A post row whose avatar shows no follow badge when hideFollowButton is set (the post detail holders). */
    public SocialPostViewHolder(View itemView, int paddingDimenRes, boolean hideFollowButton) {
        // Delegates with 0 as the last argument; every final field is already assigned when the
        // flag is set here.
        this(itemView, paddingDimenRes, 0);
        this.hideFollowButton = hideFollowButton;
    }

    public SocialPostViewHolder(View itemView, int contextMenuMask, int layoutId) {
        super(itemView, contextMenuMask, layoutId);
        avatar = itemView.findViewById(ViewIds.user_head);
        userName = itemView.findViewById(ViewIds.user_name);
        followStatus = itemView.findViewById(ViewIds.follow_status);
        // Kept in a local, since it is needed only to measure the dot width below.
        StylingTextView statusConnector = itemView.findViewById(ViewIds.status_connector);
        userPoint = itemView.findViewById(ViewIds.user_point);
        timeStamp = itemView.findViewById(ViewIds.time_stamp);
        description = itemView.findViewById(ViewIds.description);
        likeIcon = itemView.findViewById(ViewIds.like);
        likeLayout = itemView.findViewById(ViewIds.like_layout);
        dislikeLayout = itemView.findViewById(ViewIds.dislike_layout);
        dislikeIcon = itemView.findViewById(ViewIds.dislike);
        likeCount = itemView.findViewById(ViewIds.like_count);
        dislikeCount = itemView.findViewById(ViewIds.dislike_count);
        commentCount = itemView.findViewById(ViewIds.comment_count);
        commentLayout = itemView.findViewById(ViewIds.comment_layout);
        shareLayout = itemView.findViewById(ViewIds.share_layout);
        shareMenu = itemView.findViewById(ViewIds.share_menu);
        menu = itemView.findViewById(ViewIds.menu);
        loadingLayout = itemView.findViewById(ViewIds.loading_layout);
        shareCount = itemView.findViewById(ViewIds.share_count);
        follow = itemView.findViewById(ViewIds.follow);
        // These run after the like and dislike views are assigned, because both factories read
        // those fields; calling them earlier would make them return null.
        likeController = createLikeController();
        dislikeController = createDislikeController();
        // The medium font family is loaded by name and applied to followStatus in bind.
        typeface = Typeface.create(itemView.getContext().getString(CommonStrings.fontFamilyMediumName), Typeface.NORMAL);
        // Width of everything in the bottom row except the user name, so the name can be capped later.
        if (itemView.findViewById(ViewIds.bottom_layout_with_following_container) != null && followStatus != null && statusConnector != null) {
            int avatarWidth = itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_item_avatar_width);
            int bottomLayoutHorizontalMargin = itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_bottom_layout_horizontal_margin);
            int userNameStart = itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_bottom_layout_user_name_start);
            // Both labels are measured so the reserved width fits whichever one bind shows; the
            // larger is taken below.
            int followStatusTextLengthHasFollowed = (int) followStatus.getPaint().measureText(itemView.getContext().getString(Strings.video_following));
            int followStatusTextLengthNotFollowed = (int) followStatus.getPaint().measureText(itemView.getContext().getString(Strings.video_follow));

            int textWidth;

            // An UNSPECIFIED spec of 0 lets the connector measure at its natural width.
            int sizeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            statusConnector.measure(sizeSpec, sizeSpec);
            int dotWidth = statusConnector.getMeasuredWidth();
            int connectorMarginEnd = itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_bottom_layout_follow_status_margin_end);
            // Example: labels of 80 and 60 px, avatar 40, margin 16, name start 8, connector
            // margin 4 and dot 6 give textWidth 80+40+16+8+4+6 = 154.
            textWidth = Math.max(followStatusTextLengthHasFollowed,followStatusTextLengthNotFollowed) + avatarWidth + bottomLayoutHorizontalMargin + userNameStart + connectorMarginEnd + dotWidth;
            // Continuing the example: inner space 8, margin 16 and icon 24 sum to 48; four times
            // that is 192, so fixedWidth is 346.
            fixedWidth = textWidth + 4 * (itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_bottom_layout_inner_space_size) + itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_bottom_layout_horizontal_margin) + itemView.getContext().getResources().getDimensionPixelSize(Dimens.post_bottom_layout_icon_size));

        } else {
            fixedWidth = 0;
        }

        postTop = itemView.findViewById(ViewIds.post_top);
        pollQuestion = itemView.findViewById(ViewIds.poll_question);
        pollTitle = itemView.findViewById(ViewIds.poll_title);
        pollTotalVotes = itemView.findViewById(ViewIds.poll_total_votes);
        pollCommentCount = itemView.findViewById(ViewIds.poll_comment_count);
        pollCommentContainer = itemView.findViewById(ViewIds.poll_comment_container);

        // onDarkModeChanged refreshes both reaction controllers, which are built by this point.
        registerOnDarkModeChanged();

    }

    @Nullable
    public ReactionButton createLikeController() {
        // With no like icon there is no controller, and bind and click wiring skip it.
        if (likeIcon == null) return null;
        ExplodeWidget likeEffect = itemView.findViewById(ViewIds.like_effect);
        // When the layout has no like container, the icon itself becomes the touch target.
        View likeLayoutOrIcon = this.likeLayout != null ? this.likeLayout : this.likeIcon;

        ReactionButton controller = new ReactionButton(likeLayoutOrIcon, likeIcon, likeCount, likeEffect,
                Drawables.ic_article_detail_no_like,
                Drawables.ic_article_detail_no_like,
                Drawables.ic_article_detail_like,
                Drawables.ic_article_detail_like,
                false,true,false);
        controller.highlightColor = ContextColors.getColor(itemView.getContext(), Colors.positive_80);
        return controller;
    }

    @Nullable
    public ReactionButton createDislikeController() {
        if (dislikeIcon == null) return null;
        ExplodeWidget dislikeEffect = itemView.findViewById(ViewIds.dislike_effect);
        // Same fallback as for likes: without a container the icon is the touch target.
        View dislikeLayoutOrIcon = this.dislikeLayout != null ? this.dislikeLayout : this.dislikeIcon;

        ReactionButton controller = new ReactionButton(dislikeLayoutOrIcon, dislikeIcon, dislikeCount, dislikeEffect,
                Drawables.ic_article_detail_no_dislike,
                Drawables.ic_article_detail_no_dislike,
                Drawables.ic_article_detail_dislike,
                Drawables.ic_article_detail_dislike_dark_mode,
                false, false, false);
        controller.highlightColor = ContextColors.getColor(itemView.getContext(), Colors.positive_80);
        return controller;
    }

    /**
     * Overridable style passed to the span formatter by setTextWithLinks.
     */
    public int getTextAppearance() {
        return StyleIds.Social_TextAppearance_DialogHighLight;
    }

    /**
     * item.data and data.author are dereferenced without checks, so both must be non-null. item
     * is set first because bindPollVotes reads it.
     */
    public void bind(@NonNull ListItem2<T> item, boolean cameFromPool) {
        this.item = item;

        final T data = item.data;

        if (avatar != null) {
            // The follow badge shows unless hideFollowButton is set.
            avatar.setDisplayFollow(!hideFollowButton);
            avatar.bindUser(data.author);
        }
        if (userName != null) userName.setText(data.author.name);
        if (followStatus != null) {
            // The follow state picks both label and color; the medium typeface is applied on every
            // bind.
            if (item.data.author.following) {
                followStatus.setText(Strings.video_following);
                followStatus.setTextColor(ContextColors.getColor(followStatus.getContext(), Colors.social_text_inverse));
            } else {
                followStatus.setTextColor(ContextColors.getColor(followStatus.getContext(), Colors.social_button_color));
                followStatus.setText(Strings.video_follow);
            }
            followStatus.setTypeface(typeface);
        }
        if (follow != null){
            // Following gives medium-emphasis text on the following background; otherwise
            // high-emphasis text on the follow background.
            follow.setText(data.author.following? Strings.video_following:Strings.video_follow);
            int textColor = data.author.following?Colors.light_medium_emphasis:Colors.light_high_emphasis;
            follow.setTextColor(ContextColors.getColor(itemView.getContext(),textColor));
            follow.setBackgroundResource(data.author.following ? Drawables.bg_following_for_huge_post : Drawables.bg_follow_for_huge_post);
        }

        // Formatted even when timeStamp is null, because the points text uses it to choose whether
        // to add a divider.
        String ts = TimeFormatter.format(data.time);
        if (timeStamp != null) timeStamp.setText(ts);
        if (userPoint != null) {
            // Zero or negative points hide the view.
            if (data.author.points <= 0) {
                userPoint.setVisibility(View.GONE);
            } else {
                userPoint.setVisibility(View.VISIBLE);

                String score = itemView.getResources().getQuantityString(PluralIds.reputation_count, data.author.points);
                // The plural form is chosen by points, then the number is filled in; for example,
                // 1 picks the singular form.
                score = String.format(score, data.author.points);

                // With an empty time text no divider is added; otherwise a space, the divider and
                // a space follow the score.
                if (TextUtils.isEmpty(ts)) {
                    userPoint.setText(score);
                } else {
                    userPoint.setText(SocialTextFormatter.concat(userPoint, score, " ",
                            userPoint.getContext().getString(Strings.divider_point), " "));
                }
            }
        }

        // An empty description hides the view.
        setTextWithLinks(description, data.content);

        if (likeController != null) likeController.bind(data);
        if (dislikeController != null) dislikeController.bind(data);
        if (shareCount != null) {
            shareCount.setVisibility(data.shareCount > 0 ? View.VISIBLE : View.GONE);
            shareCount.setText(StringUtils.formatCount(data.shareCount));
        }
        if (this.item != null) {
            // While the flag is set the menu is replaced by the loading indicator.
            if (((ListItem2) this.item).hasFlag(512)) {
                if (menu != null && loadingLayout != null) {
                    menu.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }else {
                if (menu != null && loadingLayout != null) {
                    menu.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }
        // Counts of zero hide their view; formatCount renders the visible text.
        if (commentCount != null) {
            commentCount.setVisibility(data.commentCount > 0 ? View.VISIBLE : View.GONE);
            commentCount.setText(StringUtils.formatCount(data.commentCount));
        }
        if (shareCount != null) {
            shareCount.setVisibility(data.shareCount > 0 ? View.VISIBLE : View.GONE);
            shareCount.setText(StringUtils.formatCount(data.shareCount));
        }
        // The name is capped only when all five views exist.
        if (shareCount != null && likeCount != null && dislikeCount != null && commentCount != null && userName !=null){
            // Example: visible texts for share 20, like 30 and comment 25, dislike hidden at 0,
            // plus fixedWidth 346 give 421; on a 1080 px screen the name's max width becomes 659.
            int userNameWidth = (shareCount.getVisibility() == View.VISIBLE ? (int) (shareCount.getPaint().measureText(shareCount.getText().toString())) : 0) + (likeCount.getVisibility() == View.VISIBLE ? (int) (likeCount.getPaint().measureText( likeCount.getText().toString())) : 0) + (dislikeCount.getVisibility() == View.VISIBLE ? (int) (dislikeCount.getPaint().measureText(dislikeCount.getText().toString())) : 0) + (commentCount.getVisibility() == View.VISIBLE ? (int) commentCount.getPaint().measureText(commentCount.getText().toString()) : 0) + fixedWidth ;
            userName.setMaxWidth(DimenUtil.getScreenWidth() - userNameWidth );
        }

        // A poll post swaps the top section for poll title, question, vote total and comment
        // container.
        if ((data instanceof FeedItem3) && ((FeedItem3) data).isPoll()) {
            if (postTop != null) {
                postTop.setVisibility(View.GONE);
            }

            // The poll question shows the same content as the description.
            setTextWithLinks(pollQuestion, data.content);
            if (pollTitle != null) {
                pollTitle.setVisibility(View.VISIBLE);
            }

            // Relies on this.item being assigned at the start of bind.
            bindPollVotes();

            if (pollCommentContainer != null) {
                pollCommentContainer.setVisibility(View.VISIBLE);
            }
            if (pollCommentCount != null) {
                int commentCountL = ((FeedItem3) data).commentCount;
                // Example: 150 shows "99+", 42 shows "42".
                pollCommentCount.setText(commentCountL > 99 ? "99+" : String.valueOf(commentCountL));
                // INVISIBLE rather than GONE keeps the layout space when there are no comments.
                pollCommentCount.setVisibility(((FeedItem3) data).commentCount <= 0? View.INVISIBLE:View.VISIBLE);
            }
        } else {
            // Non-poll posts restore the top section and hide the poll views a reused holder may
            // still show.
            if (postTop != null) {
                postTop.setVisibility(View.VISIBLE);
            }
            if (pollQuestion != null) {
                pollQuestion.setVisibility(View.GONE);
            }
            if (pollTitle != null) {
                pollTitle.setVisibility(View.GONE);
            }
            if (pollCommentContainer != null) {
                pollCommentContainer.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setTextWithLinks(@Nullable TextView v, @NonNull String text) {
        // A null view is ignored, since many layouts lack the view.
        if (v == null) return;

        if (!TextUtils.isEmpty(text)) {
            v.setVisibility(View.VISIBLE);
            // The text is trimmed before formatting; the emptiness check above runs on the
            // untrimmed text.
            v.setText(SocialTextFormatter.format(v.getContext(), text.trim(),
                    getTextAppearance(), false, spanClickHandler));
            // The shared touch listener lets clickable spans inside the text receive taps.
            v.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
        } else {
            v.setVisibility(View.GONE);
        }

    }

    /**
     * Reads from SocialPostViewHolder.this.item, so it only works after bind. Does nothing unless the item is a poll
     * with a poll and the layout has a vote total view.
     */
    public final void bindPollVotes() {
        if (SocialPostViewHolder.this.item == null) return;
        FeedItemData data = (FeedItemData) ((ListItem2) SocialPostViewHolder.this.item).data;
        if (!(data instanceof FeedItem3) || !((FeedItem3) data).isPoll()) return;
        if (pollTotalVotes == null) return;

        VoteDetail pollInfo = ((FeedItem3) data).vote;
        // Without vote details the total text is left unchanged.
        if (pollInfo == null) return;

        // The formatted total is filled into the vote title string.
        pollTotalVotes.setText(pollTotalVotes.getContext().getString(
                Strings.title_detail_vote,
                StringUtils.formatCount(pollInfo.totalCount)));
    }

    @Override
    public void onUnbind() {
        // Avatar images are cleared before the superclass unbinds.
        if (avatar != null) avatar.clearImages();

        super.onUnbind();
    }

    @Override
    public void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<T>> l) {
        super.bindClickListeners(l);

        if (shareMenu != null) {
            // The share menu passes the tapped view; the description passes itemView, with action
            // "holder".
            shareMenu.setOnClickListener(semiBlock(v -> l.onItemAction(this, v, item, "post_share")));
        }

        if (description != null) {
            description.setOnClickListener(semiBlock(v -> l.onItemAction(this, itemView, item, "holder")));
        }

        // One profile listener is shared by name, points, time and avatar; followStatus gets its
        // own follow listener.
        final View.OnClickListener profileClick = semiBlock(new ProfileClickListener(1, this, l));
        final View.OnClickListener followClick = semiBlock(new ClickDispatcher5(2, this, l));
        if (userName != null) userName.setOnClickListener(profileClick);
        if (userPoint != null) userPoint.setOnClickListener(profileClick);
        if (timeStamp != null) timeStamp.setOnClickListener(profileClick);
        if (avatar != null) avatar.setOnClickListener(profileClick);
        if (followStatus != null) followStatus.setOnClickListener(followClick);

        if (shareLayout != null) shareLayout.setOnClickListener(semiBlock(new ActionClickListener8(1, this, l)));

        NotificationKind likeclip = NotificationKind.LIKE_CLIP;
        // Both controllers use the LIKE_CLIP kind and the "clip_news_card" source and differ only
        // in their listener.
        if (likeController != null) { likeController.setClickAction(likeclip, "clip_news_card", new LikeClickListener(0,this, l)); }
        if (dislikeController != null) { dislikeController.setClickAction(likeclip, "clip_news_card", new DislikeClickListener(0,this, l)); }

        if (menu != null) {
            menu.setOnClickListener(semiBlock(new CommentClickListener(0, this, l)));
        }
        if (follow != null){
            // The follow button sends the "follow" action with the tapped view.
            follow.setOnClickListener(semiBlock(v -> l.onItemAction(this, v, item, "follow")));
        }
        if (pollCommentContainer != null) {
            pollCommentContainer.setOnClickListener(semiBlock(new PollClickListener(this, l, 2)));
        }
    }

    @Override
    public final void onDarkModeChanged(boolean isDarkMode) {
        // The superclass handles the change first, then both reaction controllers redraw their
        // icons.
        super.onDarkModeChanged(isDarkMode);
        if (likeController != null) likeController.refreshIcons();
        if (dislikeController != null) dislikeController.refreshIcons();
    }
}
