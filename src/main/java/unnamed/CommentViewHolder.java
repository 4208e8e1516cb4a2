/*
 * Renders one comment row. The constructor finds every child view once and fixes colors for the
 * cinema or normal style. bind fills those views from the item's CommentData, and
 * bindClickListeners turns taps into named actions on the action target, such as "comment_reply"
 * or "comment_more". bind stores the item before anything else, because onDarkModeChanged and the
 * reply block read it back from the holder. Replies to a reply either replace the content text or
 * add a quoted block above it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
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
import com.opera.android.utilities.StringUtils;

public class CommentViewHolder extends DividerViewHolder<CommentData> {
    public static final HolderFactory DEFAULT_DIFF_CALLBACK = new HolderFactory(1);
    public static final HolderFactory2 DEFAULT_ADAPTER_CALLBACK = new HolderFactory2(1);

    @NonNull
    public final SocialUserAvatarView avatarView;

    @NonNull
    public final StylingTextView userNameView;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final ExpandableTextView contentView;

    @NonNull
    public final StylingImageView likeButton;

    @NonNull
    public final TextView likeCountView;

    @NonNull
    public final StylingImageView dislikeButton;

    @NonNull
    public final TextView dislikeCountView;

    @NonNull
    public final StylingTextView replyAreaView;

    @NonNull
    public final View highlightView;

    @NonNull
    public final MediaView gifView;

    @NonNull
    public final LayoutDirectionRelativeLayout containerView;
    @NonNull
    public final StylingImageView reportButton;
    @NonNull
    public final StylingTextView deleteButton;
    @NonNull
    public final View replyLayout;

    @NonNull
    public final ExpandableTextView replyContentView;

    @NonNull
    public final View userIsAuthorView;

    @NonNull
    public final View authorDividerView;
    /**
     * Link handler passed to CommentTextFormatter in bind. It is assigned only in
     * bindClickListeners, so any bind that runs earlier passes null.
     */
    @Nullable
    public SocialTextFormatter.LinkListener clickHandler;
    /**
     * Fixed per holder and handed to both text formatters, for content and reply text alike.
     */
    public final int nestingLevel;
    /**
     * Chosen once at construction. It selects the colors set here and the like and dislike glyphs
     * chosen in bind and onDarkModeChanged.
     */
    public final boolean cinemaStyle;

    public CommentViewHolder(@NonNull View itemView, int nestingLevel, boolean cinemaStyle) {
        super(itemView, 0, 0);
        avatarView = itemView.findViewById(ViewIds.comment_large_head);
        // The placeholder is set once, so every bind after this starts from the same drawable.
        avatarView.setPlaceHolder(ContextColors.getDrawable(itemView.getContext(), DrawableResources.ic_detail_head_place_holder));

        userNameView = itemView.findViewById(ViewIds.user_name);

        contentLayout = itemView.findViewById(ViewIds.content_layout);
        contentView = itemView.findViewById(ViewIds.content);

        likeButton = itemView.findViewById(ViewIds.like);
        likeCountView = itemView.findViewById(ViewIds.like_count);
        dislikeButton = itemView.findViewById(ViewIds.dislike);
        dislikeCountView = itemView.findViewById(ViewIds.dislike_count);
        replyAreaView = itemView.findViewById(ViewIds.reply_area);

        highlightView = itemView.findViewById(ViewIds.highlight);
        gifView = itemView.findViewById(ViewIds.comment_gif);

        containerView = itemView.findViewById(ViewIds.container);
        reportButton = itemView.findViewById(ViewIds.report);
        deleteButton = itemView.findViewById(ViewIds.delete);
        replyLayout = itemView.findViewById(ViewIds.reply_layout);
        replyContentView = itemView.findViewById(ViewIds.reply_content);
        userIsAuthorView = itemView.findViewById(ViewIds.user_is_author);
        authorDividerView = itemView.findViewById(ViewIds.author_divider);

        // The width the expandable view is told to expect is the screen width less 66 dp. At 3 px
        // per dp on a 1080 px screen, that is 1080 - 198 = 882 px. Reply text is given 73 dp less,
        // so 1080 - 219 = 861 px.
        contentView.setFutureTextViewWidth(DimenUtil.getScreenWidth()
                - ViewUtils.dpToPx(App.appContext.getResources(), 66f));
        // Both expandable views report expand and collapse back to this holder through their own
        // listener objects.
        contentView.setExpandListener(new ExpandableTextListener(this));
        replyContentView.setFutureTextViewWidth(DimenUtil.getScreenWidth()
                - ViewUtils.dpToPx(App.appContext.getResources(), 73f));
        replyContentView.setExpandListener(new ExpandCollapseListener(this));

        this.nestingLevel = nestingLevel;
        this.cinemaStyle = cinemaStyle;

        Context context = itemView.getContext();
        // Every color below depends only on cinemaStyle. A holder built for one style keeps those
        // colors through any number of binds.
        likeCountView.setTextColor(ContextColors.getColorStateList(context,
                cinemaStyle ? ColorResources2.comment_cinema_like_count_selector :
                        ColorResources2.comment_like_count_selector));
        dislikeCountView.setTextColor(ContextColors.getColorStateList(context,
                cinemaStyle ? ColorResources2.comment_cinema_dislike_count_selector :
                        ColorResources2.light_high_emphasis));
        userNameView.setTextColor(ContextColors.getColor(context,
                cinemaStyle ? ColorResources2.white_85 : ColorResources2.black));
        contentView.setTextColor(ContextColors.getColor(context,
                cinemaStyle ? ColorResources2.white_85 : ColorResources2.black));
        replyContentView.setTextColor(ContextColors.getColor(context,
                cinemaStyle ? ColorResources2.white_85 : ColorResources2.black));
        itemView.findViewById(ViewIds.reply_divider)
                .setBackgroundColor(ContextColors.getColor(context,
                        cinemaStyle ? ColorResources2.white_15 : ColorResources2.black_10));
        replyAreaView.setTextColor(ContextColors.getColor(context,
                cinemaStyle ? ColorResources2.white_65 : ColorResources2.light_high_emphasis));
        deleteButton.setTextColor(ContextColors.getColor(context,
                cinemaStyle ? ColorResources2.white_65 : ColorResources2.light_high_emphasis));

        // The dislike glyph is set in bind and again in onDarkModeChanged.
        registerOnDarkModeChanged();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bind(@NonNull ListItem2<CommentData> s, boolean rebind) {
        // Must come first. onDarkModeChanged, called further down, returns early while item is
        // null, and the reply block reads the comment back through this field.
        this.item = s;
        CommentData comment = s.data;

        // With empty content the text view is hidden. The reply branch below may still show it
        // again with reply text.
        if (!TextUtils.isEmpty(comment.content)) {
            contentView.setVisibility(View.VISIBLE);
            CharSequence commentContent = comment.content;
            // Only squad or clip comments with a positive sourceId go through CommentTextFormatter.
            // All others show comment.content as is.
            if (("squad".equals(comment.sourceType) || "clip".equals(comment.sourceType)) && comment.sourceId > 0) {
                commentContent = CommentTextFormatter.buildClipText(itemView.getContext(), comment.content,
                        nestingLevel, clickHandler);
            }
            // Appends a space and the formatted time to the content, grey and at 0.6 size. If the
            // time formats as "5m", "Nice goal" becomes "Nice goal 5m", with " 5m" small.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(commentContent);
            String time = TimeFormatter.format(comment.createdTime);
            SpannableString tss = unnamed.StringUtils.colorize(itemView.getContext().getColor(ColorResources2.black_40),
                    " " + time, " " + time);
            tss.setSpan(new RelativeSizeSpan(0.6f), 0, tss.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(tss);

            contentView.setText(ssb, TextView.BufferType.SPANNABLE);
            // Without this touch listener the clickable spans inside the text would not receive
            // taps.
            contentView.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
            // The view is always set one way or the other, so a recycled view never keeps the
            // previous row's state. Items carrying the Integer.MIN_VALUE flag open expanded, and
            // all others collapsed.
            if (s.hasFlag(Integer.MIN_VALUE)) {
                contentView.expand();
            } else {
                contentView.collapse();
            }
        } else {
            contentView.setVisibility(View.GONE);
        }

        // A missing user or an empty name both give an empty label.
        userNameView.setText(comment.user == null || TextUtils.isEmpty(comment.user.name) ? "" : comment.user.name);
        // With no user the avatar keeps whatever it shows. onUnbind is what clears its images.
        if (comment.user != null) avatarView.bindUser(comment.user);

        likeButton.setSelected(comment.liked);
        // There are four glyphs, picked by liked and by style. The button's selected state follows
        // liked as well.
        likeButton.setImageResource(comment.liked ?
                (cinemaStyle ? ResourceIds3.glyph_comment_like_selected :
                        DrawableResources.ic_article_detail_comment_like) :
                (cinemaStyle ? ResourceIds3.glyph_comment_like_cinema :
                        DrawableResources.ic_article_detail_comment_no_like));
        likeCountView.setSelected(comment.liked);
        likeCountView.setText(StringUtils.formatCount(comment.likeCount));
        dislikeButton.setSelected(comment.disliked);
        // Picks the dislike glyph for the current dark mode. It works only because item was set at
        // the start of bind.
        onDarkModeChanged(DarkModeUtils.isDarkMode(itemView.getContext()));
        dislikeCountView.setSelected(comment.disliked);
        dislikeCountView.setText(StringUtils.formatCount(comment.dislikeCount));

        highlightView.setVisibility(comment.highlighted ? View.VISIBLE : View.GONE);
        userIsAuthorView.setVisibility(comment.isAuthor ? View.VISIBLE : View.GONE);
        authorDividerView.setVisibility(comment.isAuthor ? View.VISIBLE : View.GONE);

        // Media is shown only for the types "image_local", "gif" and "image". A null media object,
        // an empty type or any other type hides the view.
        if (comment.media == null || TextUtils.isEmpty(comment.media.type)) {
            gifView.setVisibility(View.GONE);
        } else {
            String type = comment.media.type;
            switch (type) {
                case "image_local":
                case "gif":
                case "image":
                    gifView.setVisibility(View.VISIBLE);
                    gifView.setMedia(comment.media);
                    break;
                default:
                    gifView.setVisibility(View.GONE);
                    break;
            }
        }

        // Your own comment shows delete and hides report. A comment with no user counts as someone
        // else's, so report is shown.
        boolean isOwnComment =
                comment.user != null && getNewsFeedBackend().userInfoSync.isCurrentUser(comment.user.userId);
        if (isOwnComment) {
            reportButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

        // The reply form is used only when the comment replies to a reply. That means replyToUser
        // is set, rootCommentId is set, and parentCommentId is non-empty and differs from
        // rootCommentId. With root "A" and parent "B" this branch runs. With parent "A" it falls
        // through and the reply layout is hidden.
        if (this.item != null && ((CommentData) ((ListItem2) this.item).data).replyToUser != null
                && ((CommentData) ((ListItem2) this.item).data).rootCommentId != null
                && !((CommentData) ((ListItem2) this.item).data).rootCommentId.equals(((CommentData) ((ListItem2) this.item).data).parentCommentId)
                && !TextUtils.isEmpty(((CommentData) ((ListItem2) this.item).data).parentCommentId)) {
            // With no quoted text, the comment's own content is rebuilt with the replied-to user
            // and replaces the content set above. Here only "clip" sources with a positive
            // sourceId ask for clip formatting, not "squad".
            if (TextUtils.isEmpty(((CommentData) ((ListItem2) this.item).data).replyToContent)) {
                replyLayout.setVisibility(View.GONE);
                SpannableStringBuilder ssbReplyContentText =
                        CommentTextFormatter.buildReplyText(
                                itemView.getContext(),
                                ((CommentData) ((ListItem2) this.item).data).content,
                                StyleIds.Social_TextAppearance_CommentContent_HighLight,
                                ((CommentData) ((ListItem2) this.item).data).replyToUser,
                                clickHandler,
                                "clip".equals(((CommentData) ((ListItem2) this.item).data).sourceType)
                                        && ((CommentData) ((ListItem2) this.item).data).sourceId > 0,
                                nestingLevel);
                // Shown even if the content check above hid the view.
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(
                        ssbReplyContentText,
                        TextView.BufferType.SPANNABLE);
                contentView.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
                // Returning skips the final hide.
                return;
            } else {
                // The quoted parent text goes into the reply block, while contentView keeps the
                // content built earlier.
                replyLayout.setVisibility(View.VISIBLE);
                SpannableStringBuilder ssbReplyContentText =
                        CommentTextFormatter.buildReplyText(
                                itemView.getContext(),
                                ((CommentData) ((ListItem2) this.item).data).replyToContent,
                                StyleIds.Social_TextAppearance_CommentContent_HighLight,
                                ((CommentData) ((ListItem2) this.item).data).replyToUser,
                                clickHandler,
                                "clip".equals(((CommentData) ((ListItem2) this.item).data).sourceType)
                                        && ((CommentData) ((ListItem2) this.item).data).sourceId > 0,
                                nestingLevel);
                replyContentView.setText(ssbReplyContentText, TextView.BufferType.SPANNABLE);
                // The reply block has its own expansion flag, 1073741824, which is separate from
                // the one used for the content.
                if (this.item.hasFlag(1073741824)) {
                    replyContentView.expand();
                } else {
                    replyContentView.collapse();
                }
                replyContentView.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
                return;
            }

        }

        // use content instead of reply content if
        // comment is not reply comment or lack some fields
        replyLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onUnbind() {
        // Images are cleared before the base class unbinds.
        avatarView.clearImages();
        super.onUnbind();
    }

    @Override
    public final void bindClickListeners(
            @NonNull ActionTarget.ActionTargetListener<ListItem2<CommentData>> c) {
        super.bindClickListeners(c);

        // The like button and its count share one listener, so tapping either sends the same
        // action. The dislike, user and GIF listeners below follow the same pattern.
        View.OnClickListener likeClickListener =
                new LikeClickListener(0, this, c);
        likeButton.setOnClickListener(likeClickListener);
        likeCountView.setOnClickListener(likeClickListener);

        View.OnClickListener dislikeClickListener =
                new ActionClickListener11(3, this, c);
        dislikeButton.setOnClickListener(dislikeClickListener);
        dislikeCountView.setOnClickListener(dislikeClickListener);

        View.OnClickListener userClickListener = new ClickRouter(2, this, c);
        userNameView.setOnClickListener(userClickListener);
        avatarView.setOnClickListener(userClickListener);

        View.OnClickListener gifClickListener = new ActionClickListener9(3, this, c);
        gifView.setOnClickListener(gifClickListener);

        // A tap on the reply area sends "comment_reply" together with the currently bound item.
        View.OnClickListener replyClickListener = semiBlock(v -> c.onItemAction(this, v, item, "comment_reply"));
        replyAreaView.setOnClickListener(replyClickListener);
        // "@name" opens the answered user; a time mark ("1:30") seeks the video, the seconds going
        // in the view's tag as the last path segment.
        clickHandler = (view, link) -> {
            // Links can be tapped before any item is bound, and nothing is sent then.
            if (item == null) {
                return;
            }
            if (link.startsWith("@")) {
                c.onItemAction(this, view, item, "comment_jump_parent_user");
            } else {
                view.setTag(String.valueOf(TimeParser.toSeconds(link)));
                c.onItemAction(this, view, item, "comment_video_seek");
            }
        };
        // A long press on the content, the reply text or either layout sends "comment_more". It
        // returns true even with no item, so the press is always consumed.
        View.OnLongClickListener longClickListener = v -> {
            if (item != null) {
                c.onItemAction(this, v, item, "comment_more");
            }
            return true;
        };
        contentView.setOnLongClickListener(longClickListener);
        replyContentView.setOnLongClickListener(longClickListener);
        contentLayout.setOnLongClickListener(longClickListener);
        replyLayout.setOnLongClickListener(longClickListener);

        View.OnClickListener reportListener = new ClickHandler7(2, this, c);
        reportButton.setOnClickListener(reportListener);
        View.OnClickListener deleteListener = new ClickActionListener(1, this, c);
        deleteButton.setOnClickListener(deleteListener);

        // A plain tap on the content text goes to its own listener, separate from the long press.
        contentView.setOnClickListener(new ViewHolderClickListener(this, c, 1));
    }

    @Override
    public final void onDarkModeChanged(boolean on) {
        // The base class is called first. The return that follows covers calls made before any
        // bind, such as those arriving after registration in the constructor.
        super.onDarkModeChanged(on);
        if (this.item == null) return;
        boolean disliked = ((CommentData) ((ListItem2) this.item).data).disliked;
        // Only the normal style changes force-dark, passing the opposite of disliked. Cinema style
        // never touches it.
        if (!cinemaStyle) ViewUtils.setForceDark(dislikeButton, !disliked);
        // There are six glyph cases. When disliked, cinema uses the selected glyph and the normal
        // style picks a dark or light variant from the context's current mode, not from the
        // parameter. When not disliked, the glyph depends on style alone.
        dislikeButton.setImageResource(disliked ?
                (cinemaStyle ? ResourceIds3.glyph_comment_dislike_selected :
                        (DarkModeUtils.isDarkMode(dislikeButton.getContext()) ? DrawableResources.ic_article_detail_comment_dislike_dark_mode :
                                DrawableResources.ic_article_detail_comment_dislike)) :
                (cinemaStyle ? ResourceIds3.glyph_comment_dislike_cinema :
                        DrawableResources.ic_article_detail_comment_no_dislike));
    }
}
