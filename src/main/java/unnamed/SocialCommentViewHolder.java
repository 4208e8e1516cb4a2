/*
 * Shows one comment notification in a social list: avatars, a formatted message with timestamp,
 * the commented article's thumbnail and headline, and either the like, dislike and reply counters
 * or the parent comment text. bindClickListeners attaches listeners to those views and creates the
 * span click handler that bind passes to the message formatter. Message spans formatted before
 * that call therefore receive a null handler. onUnbind releases the avatars and the thumbnail
 * image.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.SocialUserNotificationAvatarView;
import com.opera.android.utilities.StringUtils;

public final class SocialCommentViewHolder extends DividerViewHolder<Object> {
    /**
     * Static, so one instance is shared by every holder of this class.
     */
    public static final HolderFactory7 viewPool = new HolderFactory7(3);

    @NonNull
    public final SocialUserNotificationAvatarView avatarView;

    @NonNull
    public final StylingTextView authorReputation;

    @NonNull
    public final StylingTextView commentContent;

    @NonNull
    public final AsyncImageView thumbnail;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final StylingTextView articleContent;

    @NonNull
    public final StylingTextView likePoints;

    @NonNull
    public final StylingTextView dislikePoints;

    @NonNull
    public final LayoutDirectionLinearLayout likeContainer;

    @NonNull
    public final LayoutDirectionLinearLayout dislikeContainer;

    /**
     * Nullable because findViewById may find no like button in the inflated layout, so every use
     * is null-checked.
     */
    @Nullable
    public final StylingImageView likeButton;

    @Nullable
    public final StylingImageView dislikeButton;

    @NonNull
    public final StylingTextView replyCount;

    @NonNull
    public final StylingImageView replyIcon;

    @NonNull
    public final ViewGroup userInfo;

    @NonNull
    public final StylingTextView replyComment;

    @NonNull
    public final LinearLayout likeRow;

    @NonNull
    public final LayoutDirectionLinearLayout commentContainer;

    @NonNull
    public final StylingTextView parentContent;

    /**
     * Set only by bindClickListeners; bind passes it to SocialTextFormatter for the message spans.
     */
    @Nullable
    public SpanClickHandler actionListener;

    public SocialCommentViewHolder(View view) {
        super(view, DimenIds.social_page_divider_height, 0);
        this.avatarView = (SocialUserNotificationAvatarView) view.findViewById(ViewIds.social_user_notification_avatar);
        this.authorReputation = (StylingTextView) view.findViewById(ViewIds.author_reputation);
        this.commentContent = (StylingTextView) view.findViewById(ViewIds.comment_content);
        this.thumbnail = (AsyncImageView) view.findViewById(ViewIds.article_thumbnail);
        this.videoIcon = (ImageView) view.findViewById(ViewIds.video_icon);
        this.articleContent = (StylingTextView) view.findViewById(ViewIds.article_content);
        this.likePoints = (StylingTextView) view.findViewById(ViewIds.comment_like_points);
        this.dislikePoints = (StylingTextView) view.findViewById(ViewIds.comment_dislike_points);
        this.likeContainer = (LayoutDirectionLinearLayout) view.findViewById(ViewIds.comment_like_child_container);
        this.dislikeContainer = (LayoutDirectionLinearLayout) view.findViewById(ViewIds.comment_dislike_child_container);
        this.likeButton = (StylingImageView) view.findViewById(ViewIds.comment_like_button);
        this.dislikeButton = (StylingImageView) view.findViewById(ViewIds.comment_dislike_button);
        this.replyCount = (StylingTextView) view.findViewById(ViewIds.reply_count);
        this.replyIcon = (StylingImageView) view.findViewById(ViewIds.reply_icon);
        this.userInfo = (ViewGroup) view.findViewById(ViewIds.user_info);
        this.replyComment = (StylingTextView) view.findViewById(ViewIds.reply_comment);
        this.likeRow = (LinearLayout) view.findViewById(ViewIds.comment_like_container);
        this.commentContainer = (LayoutDirectionLinearLayout) view.findViewById(ViewIds.comment_container);
        this.parentContent = (StylingTextView) view.findViewById(ViewIds.comment_parent_content);
        // These texts stay left-aligned whatever the layout
        // direction.
        this.commentContent.setGravity(Gravity.LEFT);
        this.articleContent.setGravity(Gravity.LEFT);
        this.parentContent.setGravity(Gravity.LEFT);
    }

    @Override
    public final void bind(@NonNull ListItem2<Object> contentItem, boolean full) {
        // The item is stored first, so it stays set even when the target below is null.
        ListItem2 listItem = (ListItem2) contentItem;
        this.item = listItem;
        // Texts and thumbnail are cleared first so that a recycled holder does not show the
        // previous comment's values, even when the target is null.
        this.thumbnail.setImageDrawable(null);
        this.parentContent.setText(null);
        this.replyCount.setText(null);
        this.likePoints.setText(null);
        this.dislikePoints.setText(null);
        SocialNotification notificationItem = (SocialNotification) listItem.payload;
        // With no users, the avatar view is not updated here; onUnbind clears it between binds.
        if (!notificationItem.users.isEmpty()) {
            this.avatarView.updateAvatars(notificationItem);
        }
        Item notificationBase = notificationItem.target;
        // With no target, everything below is skipped and the views keep only the cleared state
        // from above.
        if (notificationBase != null) {
            // The target is assumed to be a CommentNotification; any other type throws
            // ClassCastException.
            CommentNotification commentNotificationItem = (CommentNotification) notificationBase;
            NewsItem newsItem = commentNotificationItem.article;
            // The icon shows only when the source name is exactly
            // "clip". Comparing from the literal also covers a null source name.
            this.videoIcon.setVisibility("clip".equals(newsItem.sourceName) ? View.VISIBLE : View.GONE);
            // The message is formatted in the HighLight style with its spans using actionListener,
            // and the timestamp is then appended in the author-timestamp style.
            SpannableStringBuilder paragraph = SocialTextFormatter.format(this.itemView.getContext(), notificationItem.message, StyleIds.Social_TextAppearance_HighLight, false, this.actionListener);
            int timestampStyle = StyleIds.Social_TextAppearance_Comment_AuthorTimeStamp;
            paragraph = SocialTextFormatter.appendTimestamp(this.itemView, paragraph, notificationItem.timestamp, timestampStyle);
            this.authorReputation.setText(paragraph);
            // LinkMovementMethod makes the clickable spans respond to taps.
            this.authorReputation.setMovementMethod(LinkMovementMethod.getInstance());
            // With no URL, the thumbnail stays empty, as cleared above.
            if (!TextUtils.isEmpty(newsItem.getFirstImageUrl())) {
                this.thumbnail.loadImage(newsItem.getFirstImageUrl(), 4096, null);
            }
            this.commentContent.setText(commentNotificationItem.content);
            // The headline goes through the same formatter with no style and no listener, and
            // toString flattens it, dropping any spans.
            String headline = SocialTextFormatter.format(this.itemView.getContext(), newsItem.headline, 0, false, null).toString();
            this.articleContent.setText(headline);
            // Counters are shown only when the comment replies directly to the root comment
            boolean repliesToRoot = commentNotificationItem.parentCommentId.equals(commentNotificationItem.rootCommentId);
            StylingImageView likeButton = this.likeButton;
            StylingImageView dislikeButton = this.dislikeButton;
            View replyComment = this.replyComment;
            View commentContainer = this.commentContainer;
            View likeRow = this.likeRow;
            if (repliesToRoot) {
                this.parentContent.setVisibility(View.GONE);
                likeRow.setVisibility(View.VISIBLE);
                commentContainer.setVisibility(View.VISIBLE);
                replyComment.setVisibility(View.VISIBLE);
                // formatCount turns the raw like, dislike and reply counts into display text.
                this.likePoints.setText(StringUtils.formatCount(commentNotificationItem.likeCount));
                this.dislikePoints.setText(StringUtils.formatCount(commentNotificationItem.dislikeCount));
                this.replyCount.setText(StringUtils.formatCount(commentNotificationItem.replyCount));
                // These null checks let holders whose layout lacks vote buttons still bind.
                if (dislikeButton != null) {
                    dislikeButton.setSelected(commentNotificationItem.disliked);
                }
                if (likeButton != null) {
                    likeButton.setSelected(commentNotificationItem.liked);
                }
                // Selected state on the point texts mirrors the buttons, so both show the same
                // vote.
                this.likePoints.setSelected(commentNotificationItem.liked);
                this.dislikePoints.setSelected(commentNotificationItem.disliked);
            } else {
                this.parentContent.setVisibility(View.VISIBLE);
                // The counter row, the comment container and the reply view are hidden together
                // when the comment replies to a non-root comment.
                likeRow.setVisibility(View.GONE);
                commentContainer.setVisibility(View.GONE);
                replyComment.setVisibility(View.GONE);
                String parentText = commentNotificationItem.parentText;
                // An empty parent text is shown as null, leaving the view blank.
                this.parentContent.setText(!TextUtils.isEmpty(parentText) ? parentText : null);
            }
            // Runs in both branches, so the button glyphs follow liked and disliked even while the
            // counter row is hidden.
            if (likeButton != null) {
                likeButton.setSelected(commentNotificationItem.liked);
                likeButton.setImageDrawable(DrawableUtils.getDrawable(likeButton.getContext(), commentNotificationItem.liked ? ResourceIds3.glyph_comment_like_selected_arrow : ResourceIds3.glyph_comment_like_white_arrow));
            }
            if (dislikeButton != null) {
                dislikeButton.setSelected(commentNotificationItem.disliked);
                dislikeButton.setImageDrawable(DrawableUtils.getDrawable(dislikeButton.getContext(), commentNotificationItem.disliked ? ResourceIds3.glyph_dislike_selected_white_arrow : ResourceIds3.glyph_dislike_white_arrow));
            }
        }
    }

    @Override
    public final void onUnbind() {
        // Avatars and image are released before the superclass unbind runs.
        this.avatarView.clearAvatars();
        this.thumbnail.clearImage();
        super.onUnbind();
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener actionTargetListener) {
        // The superclass listeners are attached first, then these per-view ones.
        super.bindClickListeners(actionTargetListener);
        ActionClickListener8 actionClickListener8 = new ActionClickListener8(6, this, actionTargetListener);
        this.avatarView.setOnClickListener(actionClickListener8);
        UserClickListener userClickListener = new UserClickListener(2, this, actionTargetListener);
        this.userInfo.setOnClickListener(userClickListener);
        LikeClickListener likeClickListener = new LikeClickListener(this, actionTargetListener);
        VoteClickListener voteClickListener = new VoteClickListener(2, this, actionTargetListener);
        CommentActionListener2 commentActionListener = new CommentActionListener2(3, this, actionTargetListener);
        HolderActionListener holderActionListener = new HolderActionListener(this, actionTargetListener, 4);
        // Replaced on each call; the new handler reaches the message text only at the next bind.
        this.actionListener = new SpanClickHandler(3, this, actionTargetListener);
        // The like points text and its container share one listener, so clicks on either are
        // handled alike.
        this.likePoints.setOnClickListener(likeClickListener);
        this.likeContainer.setOnClickListener(likeClickListener);
        this.dislikeContainer.setOnClickListener(voteClickListener);
        this.dislikePoints.setOnClickListener(voteClickListener);
        this.replyComment.setOnClickListener(commentActionListener);
        // The reply icon and the reply count share one listener, while the reply comment view has
        // its own.
        this.replyIcon.setOnClickListener(holderActionListener);
        this.replyCount.setOnClickListener(holderActionListener);
    }
}
