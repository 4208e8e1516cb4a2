/*
 * Binds one comment row: avatar, user name, text, optional image or GIF, like and dislike counts,
 * report or delete, and an optional quoted parent reply. The constructor looks up every child view
 * and sets the widths the two expandable texts are laid out against. It ties their expand and
 * shrink events to two bits of the bound item's flags and compacts the layout for replies.
 * setupClickListener gives each control its own listener object, all forwarding to one
 * CommentActionListener, and creates the link listener that onBound passes into formatted text.
 * onBound redraws everything from the item's CommentData on each bind, and onDarkModeChanged picks
 * the dislike icon both from onBound and on theme changes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.custom_views.LayoutDirectionRelativeLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.MediaView;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.utilities.StringUtils;

public final class CommentViewHolder2 extends ClickableItemViewHolder {
    /**
     * Pixel sizes read once when the class loads. LARGE_TEXT_SIZE is the base for the content text
     * size scaled in onBound, and SMALL_TEXT_SIZE is applied to user names in reply rows.
     */
    public static final int LARGE_TEXT_SIZE = ItemViewHolder.getDimensionPixelSize(DimenIds.x_sp14);
    public static final int SMALL_TEXT_SIZE = ItemViewHolder.getDimensionPixelSize(DimenIds.x_sp12);
    @NonNull
    public final ExpandableTextView contentView;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View reportButton;
    @NonNull
    public final View deleteButton;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final StylingImageView likeButton;
    @NonNull
    public final StylingImageView dislikeButton;
    @NonNull
    public final TextView dislikeCountView;
    @NonNull
    public final StylingTextView replyAreaView;
    @NonNull
    public final StylingTextView userNameView;
    @NonNull
    public final View highlightView;
    @NonNull
    public final View commentInfoView;
    @NonNull
    public final SocialUserAvatarView avatarView;
    @NonNull
    public final MediaView gifView;
    @NonNull
    public final LayoutDirectionRelativeLayout containerLayout;
    @NonNull
    public final View replyLayout;
    @NonNull
    public final View userIsAuthorView;
    @NonNull
    public final View authorDividerView;
    @NonNull
    public final ExpandableTextView replyContentView;
    /**
     * Holds null until setupClickListener runs. onBound hands it to the clip and reply formatters,
     * so text built before setup receives null.
     */
    @Nullable
    public FeedEventListener linkClickListener;

    public CommentViewHolder2(@NonNull View view, boolean isReply) {
        super(view);
        this.avatarView = (SocialUserAvatarView)view.findViewById(ViewIds.comment_large_head);
        this.avatarView.setPlaceHolder(ContextColors.getDrawable(view.getContext(), DrawableResources.ic_detail_head_place_holder));
        this.commentInfoView = view.findViewById(ViewIds.comment_info);
        this.userNameView = (StylingTextView)view.findViewById(ViewIds.user_name);
        this.contentLayout = view.findViewById(ViewIds.content_layout);
        this.contentView = (ExpandableTextView)view.findViewById(ViewIds.content);
        this.likeButton = (StylingImageView)view.findViewById(ViewIds.like);
        this.likeCountView = (TextView)view.findViewById(ViewIds.like_count);
        this.dislikeButton = (StylingImageView)view.findViewById(ViewIds.dislike);
        this.dislikeCountView = (TextView)view.findViewById(ViewIds.dislike_count);
        this.replyAreaView = (StylingTextView)view.findViewById(ViewIds.reply_area);
        this.highlightView = view.findViewById(ViewIds.highlight);
        this.gifView = (MediaView)view.findViewById(ViewIds.comment_gif);
        this.containerLayout = (LayoutDirectionRelativeLayout)view.findViewById(ViewIds.container);
        this.reportButton = view.findViewById(ViewIds.report);
        this.deleteButton = view.findViewById(ViewIds.delete);
        this.replyLayout = view.findViewById(ViewIds.reply_layout);
        this.replyContentView = (ExpandableTextView)view.findViewById(ViewIds.reply_content);
        this.userIsAuthorView = view.findViewById(ViewIds.user_is_author);
        this.authorDividerView = view.findViewById(ViewIds.author_divider);
        // The content text is given its future width before layout: the screen width less 66 dp.
        this.contentView.setFutureTextViewWidth(DimenUtil.getScreenWidth() - ViewUtils.dpToPx(App.appContext.getResources(), 66.0F));
        // The expanded state is kept in the item's flags so it survives rebinding
        this.contentView.setExpandListener(new ExpandableTextView.ExpandListener() {
            @Override
            public final boolean onShrink() {
                // Integer.MIN_VALUE is bit 31 of the item's flags. It records whether the main
                // text is expanded, and onBound reads it back to restore that state on rebind.
                model.clearFlag(Integer.MIN_VALUE);
                return false;
            }

            @Override
            public final boolean onExpand() {
                model.flags |= Integer.MIN_VALUE;
                return false;
            }
        });
        // The quoted reply text is 73 dp narrower than the screen, 7 dp narrower than the main
        // text.
        this.replyContentView.setFutureTextViewWidth(DimenUtil.getScreenWidth() - ViewUtils.dpToPx(App.appContext.getResources(), 73.0F));
        this.replyContentView.setExpandListener(new ExpandableTextView.ExpandListener() {
            @Override
            public final boolean onShrink() {
                // 1073741824 is bit 30, a separate bit that records the expanded state of the
                // quoted reply, so the two texts expand independently.
                CommentViewHolder2.this.model.clearFlag(1073741824);
                return false;
            }

            @Override
            public final boolean onExpand() {
                model.flags |= 1073741824;
                return false;
            }
        });
        // Reply rows are indented by the reply margin and lose their vertical margins. Their
        // avatar and info row shrink to the reply head size, their main text shrinks to at most 4
        // lines, and their user name uses the small text size.
        if (isReply) {
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)this.containerLayout.getLayoutParams();
            containerParams.setMarginStart(view.getContext().getResources().getDimensionPixelSize(DimenIds.reply_margin_left));
            containerParams.topMargin = 0;
            containerParams.bottomMargin = 0;
            this.containerLayout.setLayoutParams(containerParams);
            ViewGroup.LayoutParams layoutParams = this.avatarView.getLayoutParams();
            int headSize = view.getContext().getResources().getDimensionPixelSize(DimenIds.article_detail_reply_head_width);
            layoutParams.height = headSize;
            layoutParams.width = headSize;
            this.avatarView.setLayoutParams(layoutParams);
            this.contentView.setMaxLinesOnShrink(4);
            layoutParams = this.commentInfoView.getLayoutParams();
            layoutParams.height = headSize;
            this.commentInfoView.setLayoutParams(layoutParams);
            // In pixels, because SMALL_TEXT_SIZE is already in pixels.
            this.userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)SMALL_TEXT_SIZE);
        }

        // Subscribes to theme changes. The handler checks getItem for null, so a change before the
        // first bind does nothing.
        this.registerOnDarkModeChanged();
    }

    @Override
    public final void setupClickListener(@NonNull CommentActionListener listener) {
        // The parent's listeners go on first, and then each control here gets its own listener
        // object built around this holder and the same action listener.
        super.setupClickListener(listener);
        this.likeButton.setOnClickListener(new ClickHandler7(0, this, listener));
        this.likeCountView.setOnClickListener(new ActionClickListener11(1, this, listener));
        this.dislikeButton.setOnClickListener(new ClickRouter(0, this, listener));
        this.dislikeCountView.setOnClickListener(new ActionClickListener9(0, this, listener));
        this.replyAreaView.setOnClickListener(new ReplyAreaClickListener(0, this, listener));
        this.reportButton.setOnClickListener(new ClickAction(this, listener, 0));
        this.deleteButton.setOnClickListener(new DeleteClickListener(0, this, listener));
        this.userNameView.setOnClickListener(new ClickActionListener(0, this, listener));
        this.avatarView.setOnClickListener(new AvatarClickListener(this, listener, 0));
        this.gifView.setOnClickListener(new DialogClickAction(0, this, listener));
        this.contentView.setOnClickListener(new ContentClickListener(0, this, listener));
        // One long-click handler is shared by the main text, the quoted text and both of their
        // layouts, so a long press on any of them starts the same action.
        LongClickListener longClickListener = new LongClickListener(this, listener);
        this.contentView.setOnLongClickListener(longClickListener);
        this.replyContentView.setOnLongClickListener(longClickListener);
        this.contentLayout.setOnLongClickListener(longClickListener);
        this.replyLayout.setOnLongClickListener(longClickListener);
        // Built here rather than in the constructor because it needs the action listener. onBound
        // uses it when it formats clip links and reply mentions.
        this.linkClickListener = new FeedEventListener(this, listener);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // Every item bound here is cast to CommentItem, so binding any other FeedItem2 type throws
        // ClassCastException.
        CommentItem commentItem = (CommentItem)item;
        CommentData comment = commentItem.comment;
        // The handler receives the comment time, formatted once per bind; the content text set
        // below carries it.
        this.contentView.setExtraInfoHandler(new ExtraInfoHandler(this, TimeFormatter.format(comment.createdTime)));
        if (!TextUtils.isEmpty(comment.content)) {
            this.contentView.setVisibility(View.VISIBLE);
            String content = comment.content;
            CharSequence text;
            // Only comments from a clip with a positive sourceId get text built by
            // CommentTextFormatter.buildClipText. Every other comment shows its content as a plain
            // string.
            if ("clip".equals(comment.sourceType) && comment.sourceId > 0) {
                text = CommentTextFormatter.buildClipText(this.itemView.getContext(), content, 0, this.linkClickListener);
            } else {
                text = content;
            }

            this.contentView.setText(text, TextView.BufferType.SPANNABLE);
            // The same shared touch listener is set wherever spannable text is shown, here and on
            // both branches of the reply text below.
            this.contentView.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
            // The text must be set first; the expand or shrink that follows restores the state
            // stored in bit 31.
            if (commentItem.hasFlag(Integer.MIN_VALUE)) {
                this.contentView.expand();
            } else {
                this.contentView.shrink();
            }
        } else {
            // Null or empty content hides the main text, but the reply branch below can show it
            // again with reply text.
            this.contentView.setVisibility(View.GONE);
        }

        UserInfo user = comment.user;
        String userName;
        // A missing user or a null name shows an empty name. The avatar is bound only when a user
        // is present.
        if (user != null && user.name != null) {
            userName = user.name;
        } else {
            userName = "";
        }

        this.userNameView.setText(userName);
        if (user != null) this.avatarView.bindUser(comment.user);
        this.likeButton.setSelected(comment.liked);
        // The like state drives the selected state, the icon and the count colour together. The
        // dislike icon is set by onDarkModeChanged, because it also depends on the theme.
        this.likeButton.setImageResource(comment.liked ? DrawableResources.ic_article_detail_comment_like : DrawableResources.ic_article_detail_comment_no_like);
        this.likeCountView.setSelected(comment.liked);
        this.likeCountView.setText(StringUtils.formatCount(comment.likeCount));
        // Passing a null theme to getColor resolves the colour without a theme: primary when the
        // comment is liked, high emphasis otherwise.
        this.likeCountView.setTextColor(this.containerLayout.getResources().getColor(comment.liked ? ColorResources2.light_primary_100 : ColorResources2.light_high_emphasis, null));
        this.dislikeButton.setSelected(comment.disliked);
        // Calling the theme handler here keeps the dislike icon in step with this comment's
        // disliked state on every bind, not only on theme changes.
        onDarkModeChanged(DarkModeUtils.isDarkMode(this.itemView.getContext()));
        this.dislikeCountView.setSelected(comment.disliked);
        this.dislikeCountView.setText(StringUtils.formatCount(comment.dislikeCount));
        this.highlightView.setVisibility(comment.highlighted ? View.VISIBLE : View.GONE);
        this.userIsAuthorView.setVisibility(comment.isAuthor ? View.VISIBLE : View.GONE);
        this.authorDividerView.setVisibility(comment.isAuthor ? View.VISIBLE : View.GONE);
        MediaInfo media = comment.media;
        // Only the media types image_local, gif and image show the media view. Any other type, an
        // empty type or no media hides it.
        if (media != null && !TextUtils.isEmpty(media.type)) {
            switch (media.type) {
                case "image_local":
                case "gif":
                case "image":
                    this.gifView.setVisibility(View.VISIBLE);
                    this.gifView.setMedia(media);
                    break;
                default:
                    this.gifView.setVisibility(View.GONE);
            }
        } else {
            this.gifView.setVisibility(View.GONE);
        }

        // On the signed-in user's own comment the delete button replaces the report button.
        // Without a user the report button is shown.
        if (user != null && this.getNewsFeedBackend().userInfoSync.isCurrentUser(comment.user.userId)) {
            this.reportButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
        } else {
            this.reportButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);
        }

        // A quote is shown only for a reply to a reply. Both rootCommentId and replyToUser must be
        // set, and parentCommentId must be non-empty and differ from the root. For example, root
        // "A" with parent "B" qualifies, while parent "A" or an empty parent hides the reply
        // layout.
        if (comment.rootCommentId != null && comment.replyToUser != null && !comment.rootCommentId.equals(comment.parentCommentId) && !TextUtils.isEmpty(comment.parentCommentId)) {
            // With no quoted text, the mention of the replied-to user is built into the comment's
            // own content. That replaces the text set above and forces the main text visible even
            // if the content was empty.
            if (TextUtils.isEmpty(comment.replyToContent)) {
                this.replyLayout.setVisibility(View.GONE);
                Context context = this.itemView.getContext();
                SpannableStringBuilder builder = CommentTextFormatter.buildReplyText(context, comment.content, StyleIds.Social_TextAppearance_CommentContent_HighLight, comment.replyToUser, this.linkClickListener, false, 0);
                this.contentView.setVisibility(View.VISIBLE);
                this.contentView.setText(builder, TextView.BufferType.SPANNABLE);
                this.contentView.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
            } else {
                // With quoted text, the quote and the mention go into the separate reply view,
                // whose expanded state is restored from bit 30.
                this.replyLayout.setVisibility(View.VISIBLE);
                Context context = this.itemView.getContext();
                SpannableStringBuilder builder = CommentTextFormatter.buildReplyText(context, comment.replyToContent, StyleIds.Social_TextAppearance_CommentContent_HighLight, comment.replyToUser, this.linkClickListener, false, 0);
                this.replyContentView.setText(builder, TextView.BufferType.SPANNABLE);
                if (this.model.hasFlag(1073741824)) {
                    this.replyContentView.expand();
                } else {
                    this.replyContentView.shrink();
                }

                this.replyContentView.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
            }
        } else {
            this.replyLayout.setVisibility(View.GONE);
        }

        // The final size is LARGE_TEXT_SIZE times the factor returned for the browser text
        // setting. For example, 42 px with a factor of 1.2 gives 50.4 px.
        float baseTextSize = (float)LARGE_TEXT_SIZE;
        float textScale = MultiTypeBridge.speedFactor(com.opera.android.browser.BrowserTextSettings.getTextSize());
        ExpandableTextView textView = this.contentView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * textScale);
        // Expand or shrink runs again after the size change, using the same bit 31, and the
        // visibility is written back unchanged.
        if (this.contentView.getVisibility() == View.VISIBLE) {
            if (commentItem.hasFlag(Integer.MIN_VALUE)) {
                this.contentView.expand();
            } else {
                this.contentView.shrink();
            }

            this.contentView.setVisibility(View.VISIBLE);
        } else {
            this.contentView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDarkModeChanged(boolean darkMode) {
        super.onDarkModeChanged(darkMode);
        // Before the first bind there is no item, so a theme change is ignored.
        CommentItem item = (CommentItem)this.getItem();
        if (item != null) {
            CommentData comment = item.comment;
            // Force dark is passed as the inverse of disliked, so it is on only for a comment the
            // user has not disliked.
            ViewUtils.setForceDark(this.dislikeButton, comment.disliked ^ true);
            StylingImageView button = this.dislikeButton;
            int imageResource;
            // There are three icons: disliked in dark mode, disliked in light mode, and one
            // not-disliked icon for both themes. The theme is read from the context rather than
            // from the darkMode argument.
            if (comment.disliked) {
                if (DarkModeUtils.isDarkMode(this.itemView.getContext())) {
                    imageResource = DrawableResources.ic_article_detail_comment_dislike_dark_mode;
                } else {
                    imageResource = DrawableResources.ic_article_detail_comment_dislike;
                }
            } else {
                imageResource = DrawableResources.ic_article_detail_comment_no_dislike;
            }

            button.setImageResource(imageResource);
        }
    }

    @Override
    public final void onUnbound() {
        // The avatar images are cleared before the parent's unbind runs.
        this.avatarView.clearImages();
        super.onUnbound();
    }
}
