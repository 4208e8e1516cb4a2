/*
 * Shows one comment and its replies: a header filled from the CommentData (author, text with time,
 * like and dislike counts, media), a list backed by the inner ReplyDataSource, and a post layout
 * for writing replies. The constructor configures that data source, onCreate seeds it from the
 * comment's cached replies, and each LOAD_MORE item later fetches a page from the hot_replies
 * endpoint and is replaced by it in place. onCreateView looks up the views that onViewCreated then
 * fills and wires, and onDestroyView detaches what they registered. The comment object is shared
 * state: posted and deleted replies change its replyCount and replies, refresh the title and
 * notify the optional CommentRepliesListener.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.Dimmer;
import com.opera.android.SystemBarTheme;
import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.news.social.widget.MediaView;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * Acts as click listener for the header views, editing listener for the post layout, and dimmer
 * listener so that hiding the dimmer ends editing.
 */
public final class CommentRepliesFragment extends BaseCommentFragment implements View.OnClickListener, CommentPostLayout.EditingChangedListener, Dimmer.Listener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so code that can run after the view is gone
     * checks it for null first.
     */
    public CommentPostLayout commentPostLayout;
    @Nullable
    public final NewsArticle newsFeedItem;
    /**
     * Read once in onViewCreated: when true, editing starts at once, and the flag is then reset to
     * false so a recreated view does not start editing again.
     */
    public boolean shouldRefreshComments;
    /**
     * Root comment whose replies are shown; the comment listener updates its replyCount and
     * replies list in place, and buildReplyItems reads them again.
     */
    @NonNull
    public final CommentData comment;
    public AppBarLayout appBarLayout;
    public SocialUserAvatarView userAvatar;
    public TextView userName;
    public StylingTextView userFollow;
    public TextView topUserName;
    public SocialUserAvatarView topAvatar;
    public StylingImageView topBack;
    public StylingTextView topUserFollow;
    public StylingTextView titleReplies;
    public ExpandableTextView content;
    public StylingImageView likeIcon;
    public StylingImageView dislikeIcon;
    public TextView likeCount;
    public TextView dislikeCount;
    public MediaView commentGif;
    public View authorView;
    public View authorDivider;
    @Nullable
    public UserBarOffsetListener scrollListener;
    public View commentPostContainer;
    @Nullable
    public Dimmer dimmer;
    @Nullable
    public ReplyDataSource replyDataSource;
    @Nullable
    public CommentRepliesListener listener;

    /**
     * type passes through StringUtils.defaultIfEmpty with "normal" as the fallback. contentId
     * takes the comment url, commentsKey is cleared, and totalCount starts at the comment's
     * replyCount, e.g. 12 for a comment with 12 replies.
     */
    public CommentRepliesFragment(@NonNull CommentData newsFeedComment, @NonNull String type, @NonNull String url, boolean shouldRefreshComments, @Nullable CommentRepliesListener listener, @Nullable NewsArticle newsArticle, @Nullable String publisherId) {
        super(type);
        this.comment = newsFeedComment;
        this.shouldRefreshComments = shouldRefreshComments;
        this.commentUrl = url;
        CommentsController commentAdapter = getCommentAdapter();
        int commentCount = newsFeedComment.replyCount;
        commentAdapter.sourceType = StringUtils.defaultIfEmpty(type, "normal");
        commentAdapter.contentId = url;
        commentAdapter.commentsKey = null;
        commentAdapter.publisherId = publisherId;
        commentAdapter.totalCount = commentCount;
        this.listener = listener;
        this.newsFeedItem = newsArticle;
    }

    @Override
    public final void onDimmerHidden(Dimmer dimmer) {
        this.commentPostLayout.setEditing(false);
    }

    @Override
    @Nullable
    public final CommentPostLayout getCommentPostLayout() {
        return this.commentPostLayout;
    }

    @Override
    @NonNull
    public final CommentPostLayout.CommentPostListener createPostListener() {
        // Posting from the layout is routed to the inherited postComment method.
        return this::postComment;
    }

    @Override
    @Nullable
    public final String getSourceName() {
        // Same source name that onClick and onItemAction pass to the follow and like calls.
        return "clip_news_card";
    }

    @Override
    @NonNull
    public final NavigationColor getNavigationColor() {
        return NavigationColor.DEFAULT;
    }

    @Override
    @NonNull
    public final ReplyDataSource getCommentAdapter() {
        if (this.replyDataSource == null) {
            this.replyDataSource = new ReplyDataSource();
        }
        return this.replyDataSource;
    }

    /**
     * Inner class so it can read the enclosing comment's id for root_id and rebuild items with
     * buildReplyItems.
     */
    public final class ReplyDataSource extends CommentsController {
        @Override
        public final void loadMore(@NonNull final ListItem2<LoadMoreInfo> listItem2, @Nullable ItemDataSource.ListResultListener listResultListener) {
            if (TextUtils.isEmpty(this.contentId) || TextUtils.isEmpty(this.sourceType)) {
                return;
            }
            // Captured as finals before the async call, so the request uses the values present
            // now, including the item's nextId as start_id.
            final String postId = this.contentId;
            final String postType = this.sourceType;
            final String rootId = comment.id;
            final String startId = listItem2.data.nextId;
            FeedAdapter.ApiCallback<HotRepliesResponse> callback = new FeedAdapter.ApiCallback<HotRepliesResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(@NonNull ApiResult apiResult) {
                    // A failed page removes its LOAD_MORE item from the list.
                    ReplyDataSource.this.remove(listItem2);
                }

                @Override
                public boolean isCancelled() {
                    // Always reports that the request is not cancelled.
                    return false;
                }

                @Override
                public void onSuccess(@NonNull HotRepliesResponse hotRepliesResponse) {
                    // Each reply is tagged with this source's sourceType and wrapped as a
                    // COMMENT_REPLY item keyed by its id.
                    ArrayList pageItems = new ArrayList();
                    Iterator<CommentData> it = hotRepliesResponse.items.iterator();
                    while (it.hasNext()) {
                        CommentData next = it.next();
                        next.sourceType = ReplyDataSource.this.sourceType;
                        pageItems.add(new ListItem2(AdFlags.COMMENT_REPLY, next.id, next));
                    }
                    LoadMoreInfo loadMoreInfo = hotRepliesResponse.loadMore;
                    // Another LOAD_MORE item, with a fresh random id, is appended when the
                    // response says more exist or gives a nextId; e.g. 10 replies plus hasMore
                    // give 11 items.
                    if (loadMoreInfo.hasMore || !TextUtils.isEmpty(loadMoreInfo.nextId)) {
                        pageItems.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
                    }
                    // The new items take the old item's position; if that item is no longer in the
                    // list, indexOf gives -1 and the page is dropped.
                    int index = ReplyDataSource.this.items.indexOf(listItem2);
                    if (index >= 0) {
                        ReplyDataSource.this.removeAt(index);
                        ReplyDataSource.this.insertAll(index, pageItems);
                    }
                }
            };
            FeedHost socialManager = this.feedHost;
            // The request is built only when both the endpoint check and the API readiness check
            // pass; both checks receive the callback.
            if (FeedHost.checkEndpoint(socialManager.endpoint, callback)) {
                SocialApi feedAdapter = socialManager.apiFactory.create(socialManager.endpoint, socialManager.account);
                if (feedAdapter.checkReady(callback)) {
                    Uri.Builder uriBuilder = feedAdapter.baseUri();
                    uriBuilder.appendEncodedPath("social/v1/comment/hot_replies");
                    uriBuilder.appendQueryParameter("post_id", postId);
                    uriBuilder.appendQueryParameter("root_id", rootId);
                    uriBuilder.appendQueryParameter("post_type", postType);
                    // Asks for 10 replies per page; start_id is added only for a non-empty nextId,
                    // so a load-more item without one requests from the start.
                    uriBuilder.appendQueryParameter("num", String.valueOf(10));
                    if (!TextUtils.isEmpty(startId)) {
                        uriBuilder.appendQueryParameter("start_id", startId);
                    }
                    SocialApi.Request attachment = feedAdapter.get(uriBuilder.build());
                    // The body is parsed into CommentData items with CommentData.PARSER and handed
                    // to the callback above.
                    feedAdapter.dispatcher.enqueue(attachment, new SocialApi.ResponseHandler<>(new ResponseParsers.Items<>(CommentData.PARSER), callback), callback);
                }
            }
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback feedLoadCallback) {
            ArrayList replyItems = CommentRepliesFragment.this.buildReplyItems();
            if (feedLoadCallback != null) {
                feedLoadCallback.onItemsLoaded(replyItems);
            }
        }
    }

    /**
     * Builds the initial list: a COMMENT_TYPE header holding replyCount, then either an empty
     * placeholder or the cached replies followed, when replyCount exceeds them, by a LOAD_MORE
     * item. Header and load-more ids are random, so each call yields new ids. Example: replyCount
     * 5 with 3 cached replies gives the header, three replies and a LOAD_MORE item, 5 items in
     * all.
     */
    public final ArrayList buildReplyItems() {
        ArrayList replyItems = new ArrayList();
        CommentData commentItem = this.comment;
        replyItems.add(new ListItem2(AdFlags.COMMENT_TYPE, UUID.randomUUID().toString(), Integer.valueOf(commentItem.replyCount)));
        if (commentItem.replyCount == 0) {
            replyItems.add(new ListItem2(AdFlags.COMMENT_EMPTY, UUID.randomUUID().toString(), new ListItem2.EmptyData()));
        } else {
            Iterator<CommentData> it = commentItem.replies.iterator();
            while (it.hasNext()) {
                CommentData reply = it.next();
                replyItems.add(new ListItem2(AdFlags.COMMENT_REPLY, reply.id, reply));
            }
            // The LOAD_MORE info carries replyCount, an id taken from the end of the cached
            // replies by getFromEnd (null when none are cached), and true; with 0 cached and
            // replyCount 4, the id is null, so loadMore then sends no start_id.
            if (commentItem.replyCount > commentItem.replies.size()) {
                replyItems.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), new LoadMoreInfo(commentItem.replyCount, !commentItem.replies.isEmpty() ? JsonItemParser.getFromEnd(1, commentItem.replies).id : null, true)));
            }
        }
        return replyItems;
    }

    /**
     * Mirrors user.following into both follow buttons, header and top bar, as text and activated
     * state. It is called after a follow succeeds or fails, so the buttons match whatever the flag
     * then holds; with no user, the buttons are left unchanged.
     */
    public final void updateFollowButtons() {
        UserInfo userInfo = this.comment.user;
        if (userInfo != null) {
            this.userFollow.setText(userInfo.following ? StringIds.video_following : StringIds.video_follow);
            this.topUserFollow.setText(userInfo.following ? StringIds.video_following : StringIds.video_follow);
            this.userFollow.setActivated(userInfo.following);
            this.topUserFollow.setActivated(userInfo.following);
        }
    }

    /**
     * Updates the dislike icon and count from the disliked flag and dislikeCount; every caller in
     * this class passes this.comment.
     */
    public final void updateDislikeState(@NonNull CommentData baseComment) {
        this.dislikeIcon.setSelected(baseComment.disliked);
        this.dislikeCount.setText(StringUtils.formatCount(Math.max(0, baseComment.dislikeCount)));
        this.dislikeIcon.setImageResource(this.comment.disliked ? DrawableResources.ic_article_detail_comment_dislike : DrawableResources.ic_article_detail_comment_no_dislike);
        this.dislikeCount.setSelected(baseComment.disliked);
        this.dislikeCount.setText(StringUtils.formatCount(baseComment.dislikeCount));
    }

    /**
     * Same as updateDislikeState, for the like icon, like count and liked flag.
     */
    public final void updateLikeState(@NonNull CommentData baseComment) {
        this.likeIcon.setSelected(baseComment.liked);
        this.likeCount.setText(StringUtils.formatCount(Math.max(0, baseComment.likeCount)));
        this.likeIcon.setImageResource(this.comment.liked ? DrawableResources.ic_article_detail_comment_like : DrawableResources.ic_article_detail_comment_no_like);
        this.likeCount.setSelected(baseComment.liked);
        this.likeCount.setText(StringUtils.formatCount(baseComment.likeCount));
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getCommentAdapter().addAll(buildReplyItems());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.appBarLayout = (AppBarLayout) onCreateView.findViewById(ViewIds.bar_layout);
        this.topAvatar = (SocialUserAvatarView) onCreateView.findViewById(ViewIds.top_avatar);
        this.topUserName = (TextView) onCreateView.findViewById(ViewIds.top_user_name);
        this.topBack = (StylingImageView) onCreateView.findViewById(ViewIds.top_back);
        this.topUserFollow = (StylingTextView) onCreateView.findViewById(ViewIds.top_user_follow);
        this.titleReplies = (StylingTextView) onCreateView.findViewById(ViewIds.title_replies);
        Toolbar toolbar = (Toolbar) onCreateView.findViewById(ViewIds.toolbar);
        this.userName = (TextView) onCreateView.findViewById(ViewIds.user_name);
        this.userFollow = (StylingTextView) onCreateView.findViewById(ViewIds.user_follow);
        this.userAvatar = (SocialUserAvatarView) onCreateView.findViewById(ViewIds.user_avatar);
        this.commentPostLayout = (CommentPostLayout) onCreateView.findViewById(ViewIds.social_comment_post_layout);
        // The post layout is always shown on this screen.
        this.commentPostLayout.setVisibility(View.VISIBLE);
        this.commentPostLayout.setCommentEditingChangedListener(this);
        StylingImageView stylingImageView = (StylingImageView) onCreateView.findViewById(ViewIds.edit_icon);
        StylingTextView stylingTextView = (StylingTextView) onCreateView.findViewById(ViewIds.hint);
        this.commentPostContainer = onCreateView.findViewById(ViewIds.fake_comment_post_layout);
        this.content = (ExpandableTextView) onCreateView.findViewById(ViewIds.content);
        this.likeIcon = (StylingImageView) onCreateView.findViewById(ViewIds.like);
        this.dislikeIcon = (StylingImageView) onCreateView.findViewById(ViewIds.dislike);
        this.likeCount = (TextView) onCreateView.findViewById(ViewIds.like_count);
        this.dislikeCount = (TextView) onCreateView.findViewById(ViewIds.dislike_count);
        this.commentGif = (MediaView) onCreateView.findViewById(ViewIds.comment_gif);
        this.authorView = onCreateView.findViewById(ViewIds.user_is_author);
        this.authorDivider = onCreateView.findViewById(ViewIds.author_divider);
        this.dimmer = (Dimmer) onCreateView.findViewById(ViewIds.dimmer_cover_view);
        // Paired with removeDimmer in onDestroyView.
        SystemBarTheme.addDimmer(this.dimmer);
        return onCreateView;
    }

    @Override
    public final void onDestroyView() {
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this.scrollListener);
            this.appBarLayout = null;
        }
        CommentPostLayout commentPostLayout = this.commentPostLayout;
        if (commentPostLayout != null) {
            commentPostLayout.setCommentPostListener(null);
            this.commentPostLayout.setCommentEditingChangedListener(null);
            this.commentPostLayout = null;
        }
        Dimmer dimmer = this.dimmer;
        if (dimmer != null) {
            dimmer.removeListener(this);
            SystemBarTheme.removeDimmer(this.dimmer);
            this.dimmer = null;
        }
        this.listener = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every clickable header view routes to onClick through ThrottledClickListener.throttle.
        this.topBack.setOnClickListener(ThrottledClickListener.throttle(this));
        this.userFollow.setOnClickListener(ThrottledClickListener.throttle(this));
        this.topUserFollow.setOnClickListener(ThrottledClickListener.throttle(this));
        this.userAvatar.setOnClickListener(ThrottledClickListener.throttle(this));
        this.topAvatar.setOnClickListener(ThrottledClickListener.throttle(this));
        this.topUserName.setOnClickListener(ThrottledClickListener.throttle(this));
        this.userName.setOnClickListener(ThrottledClickListener.throttle(this));
        this.likeCount.setOnClickListener(ThrottledClickListener.throttle(this));
        this.dislikeCount.setOnClickListener(ThrottledClickListener.throttle(this));
        this.likeIcon.setOnClickListener(ThrottledClickListener.throttle(this));
        this.dislikeIcon.setOnClickListener(ThrottledClickListener.throttle(this));
        // The scroll offset comes from resources when an activity is attached, else 0.
        this.scrollListener = new UserBarOffsetListener(this, getActivity() != null ? getActivity().getResources().getDimension(DimenIds.social_user_bar_scroll_offset) : 0.0f);
        this.appBarLayout.addOnOffsetChangedListener(this.scrollListener);
        this.appBarLayout.setExpanded(true);
        // The quantity string follows replyCount, e.g. in English 1 selects the singular form and
        // 3 the plural.
        String quantityString = getActivity().getResources().getQuantityString(ResourceIds.title_replies_count, this.comment.replyCount, Integer.valueOf(this.comment.replyCount));
        this.titleReplies.setText(quantityString);
        UserInfo userInfo = this.comment.user;
        if (userInfo != null) {
            // Avatars are bound only with a non-empty avatarUrl; names are set either way.
            if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                this.topAvatar.bindUser(userInfo);
                this.userAvatar.bindUser(userInfo);
            }
            this.topUserName.setText(userInfo.name);
            this.userName.setText(userInfo.name);
            // The author's own comment hides both follow buttons.
            if (BaseFragment.getNewsFeedBackend().feedHost.isCurrentUser(userInfo.userId)) {
                this.userFollow.setVisibility(View.GONE);
                this.topUserFollow.setVisibility(View.GONE);
            } else {
                updateFollowButtons();
            }
        }
        String text = this.comment.content;
        if (!TextUtils.isEmpty(text)) {
            this.content.setVisibility(View.VISIBLE);
            String time = TimeFormatter.format(this.comment.createdTime);
            // The formatted creation time follows the text after one space, and colorize receives
            // that time string along with the color.
            String fullText = text + " " + time;
            SpannableString spannable = unnamed.StringUtils.colorize(this.content.getContext().getColor(ColorResources2.black_40), fullText, time);
            // The span runs from the end of the text to the end, shrinking " 2h" (offsets 4 to 7
            // above) to 0.6 size.
            spannable.setSpan(new RelativeSizeSpan(0.6f), text.length(), fullText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.content.setText(spannable, TextView.BufferType.SPANNABLE);
            this.content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            this.content.setVisibility(View.GONE);
        }
        CommentData commentItem = this.comment;
        updateLikeState(commentItem);
        updateDislikeState(commentItem);
        MediaInfo mediaInfo = this.comment.media;
        // Local images, GIFs and images show in the media view; other types, an empty type or no
        // media hide it.
        if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.type)) {
            switch (mediaInfo.type) {
                case "image_local":
                case "gif":
                case "image":
                    this.commentGif.setVisibility(View.VISIBLE);
                    this.commentGif.setMedia(mediaInfo);
                    break;
                default:
                    this.commentGif.setVisibility(View.GONE);
                    break;
            }
        } else {
            this.commentGif.setVisibility(View.GONE);
        }
        // One-shot: editing starts here when requested, and the flag is cleared even if the post
        // layout is missing.
        if (this.shouldRefreshComments) {
            CommentPostLayout commentPostLayout = this.commentPostLayout;
            if (commentPostLayout != null) {
                commentPostLayout.startEditing();
            }
            this.shouldRefreshComments = false;
        }
        // The author badge and its divider both follow isAuthor.
        this.authorView.setVisibility(this.comment.isAuthor ? View.VISIBLE : View.GONE);
        this.authorDivider.setVisibility(this.comment.isAuthor ? View.VISIBLE : View.GONE);
        // Reply handling is wired only when an article was given: each posted reply counts on it.
        if (this.newsFeedItem != null) {
            this.replyListener = reply -> this.newsFeedItem.commentCount += 1;
        }
        // Keeps the root comment in step with replies posted or deleted from this screen.
        this.commentListener = new CommentListener() {
            @Override
            public final void onCommentPosted(@NonNull CommentData commentItem) {
                ItemList itemList = CommentRepliesFragment.this.getCommentAdapter();
                // Position of the list item whose id matches the new reply's parent, or -1
                int indexFrom = 0;
                while (true) {
                    ArrayList items = itemList.items;
                    if (indexFrom >= items.size()) {
                        indexFrom = -1;
                        break;
                    }
                    ListItem2 item = (ListItem2) items.get(indexFrom);
                    if (item.data instanceof CommentData && item.id.equals(commentItem.parentId)) {
                        break;
                    }
                    indexFrom++;
                }
                // Counted before the title refresh below, so the title shows the new total.
                CommentRepliesFragment.this.comment.replyCount++;
                // A parent found past index 0 puts the reply into the cached list one position
                // lower, capped at the list size: a parent at list index 3 inserts at 2, or at the
                // end if fewer replies are cached. -1, meaning no match, prepends instead.
                if (indexFrom > 0) {
                    int i = indexFrom - 1;
                    int min = Math.min(i, CommentRepliesFragment.this.comment.replies.size());
                    CommentRepliesFragment.this.comment.replies.add(min, commentItem);
                    // When the parent is the last list item, the item just before it is redrawn.
                    if (indexFrom == CommentRepliesFragment.this.getCommentAdapter().items.size() - 1) {
                        CommentRepliesFragment.this.getCommentAdapter().refreshItem((ListItem2) CommentRepliesFragment.this.getCommentAdapter().getItem(i));
                    }
                } else {
                    CommentRepliesFragment.this.comment.replies.add(0, commentItem);
                }
                if (CommentRepliesFragment.this.listener != null) {
                    CommentRepliesFragment.this.listener.onReplyAdded(commentItem);
                }
                CommentRepliesFragment commentRepliesFragment = CommentRepliesFragment.this;
                // The title is rewritten only while the fragment is attached to an activity.
                if (commentRepliesFragment.isAdded() && commentRepliesFragment.getActivity() != null) {
                    String quantityString = commentRepliesFragment.getActivity().getResources().getQuantityString(ResourceIds.title_replies_count, commentRepliesFragment.comment.replyCount, Integer.valueOf(commentRepliesFragment.comment.replyCount));
                    commentRepliesFragment.titleReplies.setText(quantityString);
                }
            }

            @Override
            public final void onCommentDeleted(int count, @NonNull String commentId) {
                CommentData baseComment = CommentRepliesFragment.this.comment;
                baseComment.replyCount = Math.max(0, baseComment.replyCount - count);
                Iterator<CommentData> it = CommentRepliesFragment.this.comment.replies.iterator();
                while (it.hasNext()) {
                    if (it.next().id.equals(commentId)) {
                        it.remove();
                    }
                }
                if (CommentRepliesFragment.this.listener != null) {
                    CommentRepliesFragment.this.listener.onReplyDeleted(commentId);
                }
                CommentRepliesFragment commentRepliesFragment = CommentRepliesFragment.this;
                if (commentRepliesFragment.isAdded() && commentRepliesFragment.getActivity() != null) {
                    String quantityString = commentRepliesFragment.getActivity().getResources().getQuantityString(ResourceIds.title_replies_count, commentRepliesFragment.comment.replyCount, Integer.valueOf(commentRepliesFragment.comment.replyCount));
                    commentRepliesFragment.titleReplies.setText(quantityString);
                }
            }
        };
    }

    @Override
    @NonNull
    public final ItemDataSource getItemList() {
        return getCommentAdapter();
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.fragment_comment_replies;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.top_back) {
            BaseFragment.CloseListener closeListener = this.closeListener;
            if (closeListener != null) {
                closeListener.close();
            }
        } else if (id == ViewIds.top_user_name || id == ViewIds.user_name || id == ViewIds.user_avatar || id == ViewIds.top_avatar) {
            UserInfo userInfo = this.comment.user;
            if (userInfo != null) {
                openUserProfile(userInfo);
            }
        } else if (id == ViewIds.user_follow || id == ViewIds.top_user_follow) {
            UserInfo userInfo = this.comment.user;
            if (userInfo != null) {
                // Both outcomes refresh the follow buttons from user.following.
                BaseListener.follow(view.getContext(), null, "clip_news_card", this, userInfo, new FeedAdapter.ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean following) {
                        updateFollowButtons();
                    }

                    @Override
                    public void onError(@NonNull ApiResult error) {
                        updateFollowButtons();
                    }
                }, getFeedItemCount());
            }
        } else if (id == ViewIds.like || id == ViewIds.like_count || id == ViewIds.dislike || id == ViewIds.dislike_count) {
            String url = this.commentUrl;
            if (url != null) {
                Context context = view.getContext();
                boolean isLike = true;
                // Only the like icon and like count send a like; the dislike views send isLike
                // false.
                if (id != ViewIds.like && id != ViewIds.like_count) {
                    isLike = false;
                }
                // While the fragment is active, both callbacks redraw the like and dislike views
                // from the comment; only success also notifies onCommentsChanged.
                BaseListener.likeComment(context, null, this.feedType, "clip_news_card", isLike, this.comment, url, this, new FeedAdapter.ApiCallback<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(@NonNull ApiResult apiResult) {
                        if (CommentRepliesFragment.this.active) {
                            CommentRepliesFragment.this.updateLikeState(CommentRepliesFragment.this.comment);
                            CommentRepliesFragment.this.updateDislikeState(CommentRepliesFragment.this.comment);
                        }
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onSuccess(@NonNull Boolean bool) {
                        if (CommentRepliesFragment.this.active) {
                            CommentRepliesFragment.this.updateLikeState(CommentRepliesFragment.this.comment);
                            CommentRepliesFragment.this.updateDislikeState(CommentRepliesFragment.this.comment);
                            if (CommentRepliesFragment.this.listener != null) {
                                CommentRepliesFragment.this.listener.onCommentsChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void setDimmerVisible(boolean visible) {
        // The listener is detached before every change, and only the show path passes this
        // fragment back in.
        Dimmer dimmer = this.dimmer;
        if (dimmer != null) {
            // Visibility changes first, then show or hide runs on the dimmer.
            dimmer.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.dimmer.removeListener(this);
            if (visible) {
                this.dimmer.show(this, 153, 0);
            } else {
                this.dimmer.hide(0, 0);
            }
        }
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem2, @NonNull String action) {
        if (action.equals("holder")) {
            if (listItem2.type == AdFlags.COMMENT_EMPTY) {
                this.replyTarget = null;
                this.replyParent = null;
                this.mediaUri = null;
                View postLayoutView = this.commentPostLayout;
                if (postLayoutView != null) {
                    postLayoutView.setVisibility(View.VISIBLE);
                    this.commentPostLayout.startEditing();
                    return;
                }
                return;
            }
        } else if (action.equals("comment_like")) {
            // Items beyond index 2 are liked by super. Indexes up to 2, and -1 for an item not in
            // the list, are handled here: index 3 goes to super, index 1 stays.
            if (getCommentAdapter().items.indexOf(listItem2) > 2) {
                super.onItemAction(actionTarget, view, listItem2, action);
                return;
            }
            CommentData commentItem = (CommentData) listItem2.data;
            // Local comments, or a missing commentUrl, send nothing.
            if (!commentItem.isLocal()) {
                String url = this.commentUrl;
                if (url != null) {
                    BaseListener.likeComment(view.getContext(), listItem2, this.feedType, "clip_news_card", true, commentItem, url, this, new ReplyLikeCallback(this, commentItem));
                    return;
                }
                return;
            }
            return;
        }
        super.onItemAction(actionTarget, view, listItem2, action);
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
        adapter.registerViewFactory(AdFlags.COMMENT_EMPTY, StringBinding.SECOND_ADAPTER);
        adapter.registerViewFactory(AdFlags.COMMENT_TYPE, ReplyCountViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.COMMENT_REPLY, CommentViewHolder.DEFAULT_ADAPTER_CALLBACK);
        adapter.registerViewFactory(AdFlags.LOAD_MORE, LoadMoreViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.COMMENT_SEE_ALL, SeeAllViewHolder.FACTORY);
    }

    /**
     * In this class, onReplyAdded and onReplyDeleted come from the comment listener, and
     * onCommentsChanged from a successful like or dislike of the root comment.
     */
    public interface CommentRepliesListener {
        void onCommentsChanged();

        void onCommentDeleted(@NonNull String commentId);

        void onReplyAdded(@NonNull CommentData commentItem);

        void onReplyDeleted(@NonNull String commentId);
    }
}
