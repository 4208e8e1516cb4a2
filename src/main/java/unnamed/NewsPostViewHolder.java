/*
 * A RecyclerView holder for a social post card in the news feed. The constructor looks up the
 * card's views, builds like and dislike buttons when the layout has them, and wires each click to
 * report. report passes an action name to the listener on the ActionTarget base. bind stores the
 * entry as a BoundPost. onBound draws it through updateContent and registers a PostEventHandler
 * with EventDispatcher2, so update and follow events for the same post redraw the card. onUnbind
 * clears the bound post and onUnbound unregisters the handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.news.social.widget.VoteViewForList;
import com.opera.android.utilities.StringUtils;

import java.util.List;

public class NewsPostViewHolder extends ActionTarget<ListItem2<FeedItem3<?>>> implements VisibilityObserver.Listener {
    /**
     * Three dp converted to pixels once, when the class loads, and used as the corner radius of
     * the link-preview image.
     */
    public static final int CORNER_RADIUS = (int) DimenUtil.dpToPx(3f);

    @NonNull
    public final MultiCallback pool = new MultiCallback(8);
    /** Told of a click on the post by the list that shows it ({@link ClickDispatcher2} kind 4); none by default. */
    @Nullable
    public PostClickListener clickListener;

    public interface PostClickListener {
        void onPostClick(@NonNull View view);
    }
    @Nullable
    public final StylingTextView userName;
    @Nullable
    public final StylingTextView timeStamp;
    @Nullable
    public final StylingTextView description;
    @NonNull
    public final AsyncImageView graphImage;
    @NonNull
    public final StylingTextView graphDescription;
    @NonNull
    public final View graphLayout;


    /**
     * Has no nullability mark and is used without a null check in updateContent, so the layout
     * must contain layout_comment.
     */
    public final View commentSection;
    @NonNull
    public final AsyncCircleImageView commentAvatar;
    @NonNull
    public final StylingTextView commentLikeCount;
    @NonNull
    public final StylingTextView commentDislikeCount;
    @NonNull
    public final StylingTextView commentName;
    @NonNull
    public final StylingTextView commentContent;

    @Nullable
    public final StylingTextView commentCount;

    /**
     * Not final because it is only created when the layout has a like icon; the same holds for
     * dislikeButton.
     */
    @Nullable
    public ReactionButton likeButton;
    @Nullable
    public ReactionButton dislikeButton;
    @Nullable
    public final StylingTextView likeCount;
    @Nullable
    public final StylingTextView shareCount;
    @Nullable
    public final View dislikeLayout;
    @Nullable
    public final View likeLayout;
    @Nullable
    public final SocialUserAvatarView avatarView;
    /**
     * The backend's userInfoSync, read once in the constructor; updateContent uses it to hide the
     * follow button on the current user's own posts.
     */
    @NonNull
    public final FeedHost config;

    @Nullable
    public final VoteViewForList voteView;
    @Nullable
    public final View shareLayout;
    @Nullable
    public final View commentLayout;
    @Nullable
    public final StylingTextView followButton;
    @NonNull
    public final View groupSmall;
    @NonNull
    public final StylingTextView groupName;
    @NonNull
    public final StylingTextView groupCount;
    /**
     * Set in onBound when it registers the handler with EventDispatcher2, and reset to null in
     * onUnbound after unregistering.
     */
    @Nullable
    public PostEventHandler listener;
    /** The bound card: its list entry and the post it shows; null while unbound. */
    @Nullable
    public BoundPost feedItem;

    /**
     * Pairs the list entry with the content it held when this object was built. post is that same
     * object, so updating it in place also updates what the entry holds.
     */
    public static final class BoundPost {
        @NonNull
        public final ListItem2<FeedItem3<?>> entry;
        @NonNull
        public final FeedItem3<?> post;

        public BoundPost(@NonNull ListItem2<FeedItem3<?>> entry) {
            this.entry = entry;
            this.post = entry.content;
        }
    }


    public final class PostEventHandler {
        @NonNull
        public final NewsPostViewHolder outer = NewsPostViewHolder.this;

        /** A click on the card from outside its parts (ClickDispatcher7 kind 7): reported as the card's own click. */
        public void onClicked() {
            onClick(itemView);
        }

        @Subscribe
        public void onPostUpdated(@NonNull ItemUpdateEvent event) {
            // Handles only events whose post id equals the bound post's id. Events with other ids
            // are ignored, as are all events while nothing is bound.
            if (feedItem != null && event.post.id.equals(((FeedItem3) feedItem.post).id)) {
                // A different instance with the same id is copied into the bound post, so the
                // entry keeps its own object; the same instance needs no copy. Either way the card
                // is redrawn.
                if (feedItem.post != event.post) {
                    ((FeedItem3) feedItem.post).updateFrom(event.post);
                }
                updateContent();
            }
        }

        @Subscribe
        public void onProfileChanged(@NonNull FollowEvent event) {
            if (feedItem != null) {
                // FeedItemHolder.applyItemUpdate applies the follow change to the bound list
                // entry, with a FeedUpdateCallback built on this handler.
                FeedItemHolder.applyItemUpdate(feedItem.entry, event, new FeedUpdateCallback(this, 2));
            }
        }
    }

    public NewsPostViewHolder(@NonNull View view) {
        super(view);
        // findViewById returns null for ids missing from this layout. Such views are kept in
        // @Nullable fields and checked before use.
        likeLayout = view.findViewById(ViewIds.like_layout);
        dislikeLayout = view.findViewById(ViewIds.dislike_layout);
        StylingImageView likeView = (StylingImageView) view.findViewById(ViewIds.like);
        StylingImageView dislikeView = (StylingImageView) view.findViewById(ViewIds.dislike);
        likeCount = view.findViewById(ViewIds.like_count);
        TextView dislikeCount = (TextView) view.findViewById(ViewIds.dislike_count);
        // Looked up once and used as the highlight color of both reaction buttons.
        int positive80Color = ContextColors.getColor(view.getContext(), ColorIds.positive_80);
        if (likeView != null) {
            ExplodeWidget likeEffect = (ExplodeWidget) view.findViewById(ViewIds.like_effect);
            // The button's touch target is the like layout when present and the bare icon
            // otherwise.
            likeButton = new ReactionButton(likeLayout == null ? likeView : likeLayout,
                    likeView, likeCount, likeEffect, DrawableResources.ic_article_detail_no_like, DrawableResources.ic_article_detail_no_like, DrawableResources.ic_article_detail_like, DrawableResources.ic_article_detail_like, false, true, false);
            likeButton.highlightColor = positive80Color;
        }
        if (dislikeView != null) {
            ExplodeWidget dislikeEffect = (ExplodeWidget) view.findViewById(ViewIds.dislike_effect);
            dislikeButton = new ReactionButton(dislikeLayout == null ? dislikeView : dislikeLayout,
                    dislikeView, dislikeCount, dislikeEffect, DrawableResources.ic_article_detail_no_dislike, DrawableResources.ic_article_detail_no_dislike, DrawableResources.ic_article_detail_dislike, DrawableResources.ic_article_detail_dislike_dark_mode, false, false, false);
            dislikeButton.highlightColor = positive80Color;
        }

        avatarView = (SocialUserAvatarView) view.findViewById(ViewIds.user_head);
        userName = view.findViewById(ViewIds.user_name);
        timeStamp = view.findViewById(ViewIds.time_stamp);
        followButton = view.findViewById(ViewIds.follow);
        description = view.findViewById(ViewIds.description);
        graphImage = view.findViewById(ViewIds.graph_image);
        // Gives the preview image rounded corners of CORNER_RADIUS pixels.
        graphImage.setDrawableFactoryForRoundCorner(CORNER_RADIUS);
        graphDescription = view.findViewById(ViewIds.graph_description);
        groupSmall = view.findViewById(ViewIds.group_small);
        groupName = view.findViewById(ViewIds.group_name);
        groupCount = view.findViewById(ViewIds.group_count);
        graphLayout = view.findViewById(ViewIds.graph_layout);
        voteView = (VoteViewForList) view.findViewById(ViewIds.vote_detail);
        if (voteView != null) {
            // Vote changes are reported through a VoteChangeCallback bound to this holder.
            voteView.setOnVoteInfoChangedListener(new VoteChangeCallback(this));
        }


        commentSection = view.findViewById(ViewIds.layout_comment);
        commentAvatar = view.findViewById(ViewIds.comment_avatar);
        commentLikeCount = view.findViewById(ViewIds.comment_like_count);
        commentDislikeCount = view.findViewById(ViewIds.comment_dislike_count);
        commentName = view.findViewById(ViewIds.comment_name);
        commentContent = view.findViewById(ViewIds.comment_content);

        // share_menu is used below without a null check, so every layout used with this holder
        // must contain it.
        View shareView = view.findViewById(ViewIds.share_menu);
        commentCount = view.findViewById(ViewIds.comment_count);
        commentLayout = view.findViewById(ViewIds.comment_layout);
        shareLayout = view.findViewById(ViewIds.share_layout);
        shareCount = view.findViewById(ViewIds.share_count);

        config = App.appState().getNewsFeedBackend().userInfoSync;

        // Each click listener here is wrapped with semiBlock before being set.
        shareView.setOnClickListener(semiBlock(v -> onShare(v)));

        if (commentLayout != null) {
            commentLayout.setOnClickListener(semiBlock(v -> onComment(v)));
        }


        final NotificationKind source = NotificationKind.LIKE_SQUAD;
        // Setup runs only when both the icon and its layout were found. A button built from the
        // icon alone is still bound and drawn, but is not set up here.
        if (likeButton != null && likeLayout != null) {
            likeButton.setup(source, "post_news_card", new LikeCallback2(this));
        }
        if (dislikeButton != null && dislikeLayout != null) {
            dislikeButton.setup(source, "post_news_card", new HolderActionCallback(this, 5));
        }

        if (followButton != null) {
            followButton.setOnClickListener(semiBlock(v -> onFollow(v)));
        }

        // A click anywhere else on the card reports the action "holder".
        itemView.setOnClickListener(semiBlock(v -> onClick(v)));
        if (avatarView != null) {
            // The avatar and the user name both report the same profile action.
            avatarView.setOnClickListener(semiBlock(v -> onProfileClick(v)));
        }
        if (userName != null) {
            userName.setOnClickListener(semiBlock(v -> onProfileClick(v)));
        }

        if (voteView != null) {
            voteView.setOnVoteItemClickerListener(new VoteItemClickCallback(this));
        }

        if (shareLayout != null) {
            shareLayout.setOnClickListener(semiBlock(v -> onShare(v)));
        }

        groupSmall.setOnClickListener(semiBlock(v -> onGroupClick(v)));
        registerOnDarkModeChanged();
    }

    /**
     * Required by VisibilityObserver.Listener; visibility changes are ignored.
     */
    @Override
    public final void onVisibilityChanged(final boolean visible) {

    }

    /**
     * Does nothing for a null view and hides the view when the content is null or empty. Otherwise
     * it shows the trimmed content with highlight styling. The span touch listener lets clickable
     * spans respond; it does not call performClick, hence the lint suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindHighlightedText(@Nullable final TextView view, @NonNull final FeedItem3<?> feedItem) {
        if (view != null) {
            if (!TextUtils.isEmpty(feedItem.content)) {
                view.setVisibility(View.VISIBLE);

                view.setText(SocialTextFormatter.format(view.getContext(), feedItem.content.trim(), StyleIds.Social_TextAppearance_DialogHighLight, false, pool));
                view.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws every part of the card from the bound post and can be called repeatedly; it returns
     * at once while unbound. The post is read from the entry, which holds the same object as
     * BoundPost.post.
     */
    public void updateContent() {
        if (feedItem == null) {
            return;
        }
        FeedItem3<?> item = (FeedItem3<?>) feedItem.entry.content;

        bindHighlightedText(description, item);
        if (userName != null) {
            userName.setText(item.author.name);
        }
        if (timeStamp != null) {
            timeStamp.setText(TimeFormatter.format(item.time));
        }
        final StylingTextView shareCountText = shareCount;
        if (shareCountText != null) {
            // Hidden when the count is zero or less, though the formatted count is still set.
            shareCountText.setVisibility(item.shareCount > 0 ? View.VISIBLE : View.GONE);
            shareCountText.setText(StringUtils.formatCount(item.shareCount));
        }
        PostGroup group;
        if ((group = item.group) != null) {
            if (feedItem != null) {
                // The group row shows only when the post is not collapsed and the
                // SHOW_GROUP_IN_SQUAD_POST flag is on. getQuantityString picks the plural form
                // from postCount and inserts the same number, so a count of 1 takes the singular
                // form.
                groupSmall.setVisibility((!item.isCollapsed() && FeedConfig.FeedConfigFlag.SHOW_GROUP_IN_SQUAD_POST.isEnabled(FeedConfig.PREFS)) ? View.VISIBLE : View.GONE);
                groupName.setText(group.name);
                groupCount.setText(itemView.getContext().getResources().getQuantityString(R.plurals.posts_count, group.postCount, group.postCount));
            }

        } else {
            // Hidden when there is no group, so a recycled card does not keep a previous post's
            // group.
            groupSmall.setVisibility(View.GONE);
        }
        final OpenGraphData openGraphData = item.openGraph;
        if (openGraphData == null) {
            graphLayout.setVisibility(View.GONE);
        } else {
            graphLayout.setVisibility(View.VISIBLE);
            String url;
            // The image and description are only set when the image URL is non-empty; otherwise
            // the preview is hidden.
            if (!TextUtils.isEmpty(url = openGraphData.imageUrl)) {
                graphImage.loadImage(url, 4096, null);
                graphDescription.setText(openGraphData.description);
            } else {
                graphLayout.setVisibility(View.GONE);
            }
        }

        if (voteView != null) {
            VoteDetail voteDetail = item.vote;
            if (voteDetail != null && !voteDetail.options.isEmpty()) {
                voteView.setVisibility(View.VISIBLE);
                // Old option views are removed before the new detail is set, so rebinding does not
                // stack options. The vote is hidden when it is null or has no options.
                voteView.getVoteLayout().removeAllViews();
                voteView.setVoteDetail(voteDetail);
            } else {
                voteView.setVisibility(View.GONE);
            }
        }

        // Only the first comment is shown. The section is hidden when there are no comments or the
        // post is collapsed.
        boolean noCommentNeeded = item.isCollapsed();
        final List commentInfo = item.comments;
        if (commentInfo == null || commentInfo.isEmpty() || noCommentNeeded) {
            commentSection.setVisibility(View.GONE);
        } else {
            final CommentData commentItem = (CommentData) commentInfo.get(0);
            commentSection.setVisibility(View.VISIBLE);
            if (commentItem.user != null) {
                commentAvatar.setImageUrl(commentItem.user.avatarUrl);
                commentName.setText(commentItem.user.name);
            } else {
                // With no user, the avatar and name are cleared, so a recycled card does not keep
                // the previous commenter.
                commentAvatar.clearImage();
                commentName.setText("");
            }
            String likeNum = StringUtils.formatCount(commentItem.likeCount);
            commentLikeCount.setText(likeNum);

            String dislikeNum = StringUtils.formatCount(commentItem.replyCount);
            commentDislikeCount.setText(dislikeNum);

            commentContent.setText(commentItem.status);
        }

        // A full reaction button draws its own count; without one, the plain like-count text gets
        // the compact format.
        if (likeButton != null) {
            likeButton.bind(item);
        } else if (likeCount != null) {
            likeCount.setText(StringUtils.formatCompact(item.likeCount));
        }

        if (dislikeButton != null) {
            dislikeButton.bind(item);
        }

        if (commentCount != null) {
            // Shown whenever the view exists, even for a count of zero.
            commentCount.setVisibility(View.VISIBLE);
            String commentText = StringUtils.formatCount(item.commentCount);
            commentCount.setText(commentText);
        }

        final UserInfo user = item.author;
        if (avatarView != null) {
            avatarView.setDisplayFollow(false);
            avatarView.bindUser(user);
        }
        if (followButton != null) {
            // Text, color and background follow the author's following state; the button is hidden
            // when the author is the current user.
            followButton.setText(user.following ? StringIds.video_following : StringIds.video_follow);
            int hintColor = user.following ? ColorIds.light_medium_emphasis : ColorIds.light_high_emphasis;
            followButton.setTextColor(ContextColors.getColor(itemView.getContext(), hintColor));
            followButton.setBackgroundResource(user.following ? DrawableResources.bg_following_for_huge_post : DrawableResources.bg_follow_for_huge_post);
            followButton.setVisibility(config.isCurrentUser(user.userId) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only stores the entry; drawing waits for onBound.
     */
    @Override
    public void bind(@NonNull ListItem2<FeedItem3<?>> entry, boolean full) {
        super.bind(entry, full);
        feedItem = new BoundPost(entry);
    }

    @Override
    public void onUnbind() {
        // Cleared before the base unbinds, so later events and updateContent calls find no bound
        // post.
        feedItem = null;
        super.onUnbind();
    }

    /** The card's parts report what the user did to the list's listener, under the post pages' action names. */
    public final void onShare(@NonNull View view) {
        report(view, "post_share");
    }

    public final void onComment(@NonNull View view) {
        report(view, "comment_jump_detail");
    }

    public final void onFollow(@NonNull View view) {
        report(view, "follow");
    }

    public final void onClick(@NonNull View view) {
        report(view, "holder");
    }

    public final void onProfileClick(@NonNull View view) {
        report(view, "jump_clip_user");
    }

    public final void onGroupClick(@NonNull View view) {
        report(view, "jump_group");
    }

    public final void report(@NonNull View view, @NonNull String action) {
        // The listener comes from the ActionTarget base. The action is dropped when no listener is
        // set or no item is bound.
        ActionTargetListener<ListItem2<FeedItem3<?>>> actions = ((ActionTarget<ListItem2<FeedItem3<?>>>) this).listener;
        if (actions != null && item != null) {
            actions.onItemAction(this, view, item, action);
        }
    }

    @Override
    public void onBound(@NonNull final FeedItem2 aggregatedInfo) {
        // The card is drawn after the base class's onBound. The null check keeps a rebind from
        // registering a second handler.
        super.onBound(aggregatedInfo);
        updateContent();
        if (listener == null) {
            EventDispatcher2.register(listener = new PostEventHandler());
        }
    }

    @Override
    public final void onDarkModeChanged(final boolean mode) {
        // The base handles its own part first; then the reaction buttons refresh for the new mode.
        super.onDarkModeChanged(mode);
        if (likeButton != null) {
            likeButton.updateDarkMode();
        }
        if (dislikeButton != null) {
            dislikeButton.updateDarkMode();
        }
    }

    @Override
    public void onUnbound() {
        // Avatar images are cleared and the handler is unregistered before the base unbinds, so
        // events no longer reach a recycled card.
        final SocialUserAvatarView avatar = avatarView;
        if (avatar != null) {
            avatar.clearImages();
        }
        if (listener != null) {
            EventDispatcher2.unregister(listener);
            listener = null;
        }
        super.onUnbound();
    }

}
