/*
 * Drives a clip's detail page on top of the comment list from BaseCommentFragment. The page has a
 * bottom bar with comment, like, dislike and share controls, a comment input that can carry a
 * video snapshot, and counters kept in step with feedItem. onCreate reads the labels, onCreateView
 * finds the views and builds the reaction buttons, and onViewCreated wires the clicks, fills the
 * views, loads the post and its permission when commentUrl is set, and installs the comment
 * listener. Posting or deleting a comment changes feedItem's count and broadcasts an
 * ItemUpdateEvent, which PostUpdateListener turns back into reaction-button updates. Playback
 * events reach the page between onStart and onStop, and most entry points return early while
 * feedItem is null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;

/**
 * Base class for the Clip detail page.
 */
public abstract class AbstractClipDetailFragment<T extends FeedItemData> extends BaseCommentFragment implements View.OnClickListener {
    @NonNull
    public final ArrayList pendingItems2 = new ArrayList<>();
    @NonNull
    public final ArrayList visibleItems = new ArrayList<>();
    /**
     * The post on this page. Its data feeds every counter and reaction button, and its entry flags
     * (2, 8, 16384) record what has been reported or changed.
     */
    @Nullable
    public KeyedEntry<T> feedItem;
    /** Tracks the page under its key (source:postId); nothing sets one in this build. */
    @Nullable
    public PageTracker pageTracker;
    /**
     * Looked up in onCreateView and cleared in onDestroyView; in between it shows the comment
     * input and any snapshot attached to it.
     */
    @Nullable
    public CommentPostLayout commentPostLayout;
    /**
     * Bar holding the comment, like, dislike and share controls; hidden while the comment input is
     * open and cleared in onDestroyView.
     */
    public View postActionLayout;
    public View shareLayout;
    public StylingTextView shareCountView;
    public View addCommentView;
    public View commentLayout;
    public StylingTextView commentCountView;
    public View actionbarMenuContainer;
    @Nullable
    public View actionbarFavContainer;

    /**
     * Only tested for null here: shareItem does nothing while it is unset.
     */
    @Nullable
    public CommentsController overflowMenu;

    @Nullable
    public PopupWindow popupWindow;
    /**
     * The six labels below are read from string resources in onCreate.
     */
    @Nullable
    public String shareLabel;
    @Nullable
    public String reportAbuseLabel;
    @Nullable
    public String deleteLabel;
    @Nullable
    public String favoriteLabel;
    @Nullable
    public String removeFavoriteLabel;
    @Nullable
    public String downloadLabel;

    /**
     * Built in onCreateView only when the layout has a like_button; every use here checks it for
     * null.
     */
    @Nullable
    public ReactionButton likeButtons;
    /**
     * Built the same way as likeButtons, from dislike_button.
     */
    @Nullable
    public ReactionButton dislikeButtons;

    @Nullable
    public final Consumer2<Boolean> resultCallback;
    /**
     * Registered with EventDispatcher2 in onViewCreated and unregistered in onDestroyView; the
     * null check before registering keeps it to one registration per view.
     */
    @Nullable
    public PostUpdateListener postUpdateListener;

    /**
     * Added to the input's listener list in onCreateView and removed in onDestroyView, so the old
     * layout stops calling it once the view is gone.
     */
    @NonNull
    public final CommentPostObserver commentListener2 = new CommentPostObserver(this);

    /**
     * feedType goes to the base class; onViewCreated reads it back to choose the reaction
     * notification kind and source tag.
     */
    public AbstractClipDetailFragment(@Nullable Consumer2<Boolean> resultCallback, @NonNull String feedType) {
        super(feedType);
        this.resultCallback = resultCallback;
    }


    /**
     * Does nothing when item or context is null. item.data must be a FeedItemData, because the
     * cast below is unchecked.
     */
    public static void showLikeSheet(@Nullable KeyedEntry item, final boolean checked, final @Nullable Context context, final @Nullable String source, final @NonNull int successTextRes, final @Nullable Consumer2 responseConsumer) {
        if (item != null && context != null) {
            final FeedItemData entry = (FeedItemData) item.data;
            // Like state and both counts are copied now, before the login step, and passed by
            // value to LikeActionCallback together with checked.
            final boolean liked = entry.liked;
            final boolean disliked = entry.disliked;
            final int likeCount = entry.likeCount;
            final int dislikeCount = entry.dislikeCount;
            // ClipPost gives LIKE_CLIP and FeedItem3 gives LIKE_SQUAD; any other data type also
            // gets LIKE_CLIP.
            final NotificationKind notificationChannel =
                    item.data instanceof ClipPost ? NotificationKind.LIKE_CLIP :
                            item.data instanceof FeedItem3 ? NotificationKind.LIKE_SQUAD :
                                    NotificationKind.LIKE_CLIP;
            // The action is handed to runWhenLoggedIn with the tag "clip_posts";
            // LikeActionCallback receives the item, source, success text and the captured state.
            App.appState().getNewsFeedBackend().userInfoSync.runWhenLoggedIn(
                    context,
                    notificationChannel,
                    "clip_posts",
                    new LikeActionCallback(successTextRes, likeCount, dislikeCount, responseConsumer, item, source, checked, liked, disliked)
            );
        }
    }

    /**
     * Broadcasts the item's data as an ItemUpdateEvent, which PostUpdateListener and
     * FeedItemHolder's event handler subscribe to. item.data must be a FeedItemData, since the
     * cast is unchecked.
     */
    public static void postRefreshEvent(@NonNull KeyedEntry<?> item) {
        EventDispatcher2.post(new ItemUpdateEvent((FeedItemData) item.data));
    }

    @Override
    @Nullable
    public final CommentPostLayout getCommentPostLayout() {
        return commentPostLayout;
    }

    @Override
    @NonNull
    public NavigationColor getNavigationColor() {
        return NavigationColor.BLACK;
    }

    /**
     * Does nothing unless item, overflowMenu and getContext() are all non-null.
     */
    public final void shareItem(@Nullable KeyedEntry<T> item) {
        if (item != null && overflowMenu != null && getContext() != null) {
            // The page's item count and source name go along with the item; the last argument is
            // null.
            ClipPostsLauncher.launch(getContext(), item, getFeedItemCount(), getSourceName(), null);
        }
    }

    /**
     * Hook for subclasses; the comment listener calls it after a posted comment, and only while
     * the fragment is added.
     */
    public void onDataChanged() {
    }

    /**
     * Pushes feedItem's share count, reaction state and comment count into the views.
     * shareCountView is used without a check, so this must not run before onCreateView has set it.
     */
    public void updateViews() {
        if (feedItem == null) return;
        // A zero share count hides the number but keeps its space (INVISIBLE); the comment count
        // uses GONE instead.
        shareCountView.setVisibility(feedItem.data.shareCount > 0 ? View.VISIBLE : View.INVISIBLE);
        shareCountView.setText(StringUtils.formatCount(feedItem.data.shareCount));
        final FeedItemData item = (feedItem.data);
        if (likeButtons != null) {
            likeButtons.update(item);
        }
        if (dislikeButtons != null) {
            dislikeButtons.update(item);
        }
        updateCommentCount(item);
    }

    /**
     * Reports the post once per entry to each tracker, with entry flags as markers: flag 2 for the
     * content-shown report and flag 8 for the publisher-shown event.
     */
    public final void markAsSeen() {
        if (feedItem == null) return;

        // The flag is set before the report, so a second call with the same entry reports nothing.
        if (!feedItem.hasFlag(2)) {
            feedItem.setFlag(2);
            App.appState().getNewsFeedBackend().feedTracker.trackContentShown(feedItem.data);
        }

        if (!feedItem.hasFlag(8)) {
            feedItem.setFlag(8);
            T data = feedItem.data;
            // The author is reported as a shown social publisher, as FeedItemHolder does for its rows.
            App.appState().getNewsFeedBackend().feedTracker.enqueueSocialEvent(new FeedbackTracker.SocialPublisherShowEvent(
                    data.author != null ? data.author.userId : null, data.requestId, data.infraFeedback, null));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop(), so playback events only reach the fragment
        // between those two calls.
        PlaybackEventBus.getInstance().register(this);
        // Item activation is turned back on each time the page starts; onViewCreated turns it on
        // as well.
        if (recyclerView != null) {
            recyclerView.setActiveEnable(true);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only the two reaction buttons react to a configuration change; each is refreshed if it
        // exists.
        if (likeButtons != null) {
            likeButtons.refresh();
        }
        if (dislikeButtons != null) {
            dislikeButtons.refresh();
        }
    }

    public final void setActionsVisible(boolean visible) {
        // INVISIBLE keeps the bar's space in the layout. postActionLayout must be set, and
        // onCreateView sets it before its first call here.
        postActionLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are resolved once, while the fragment is attached, as getString needs.
        shareLabel = getString(StringIds.tooltip_share);
        reportAbuseLabel = getString(StringIds.comments_report_abuse);
        deleteLabel = getString(StringIds.delete_button);
        favoriteLabel = getString(StringIds.favorite);
        removeFavoriteLabel = getString(StringIds.remove_favorite);
        downloadLabel = getString(StringIds.download_button);
    }

    /**
     * Any failed check returns quietly: no getContext(), no feedItem, no video, no player, no position yet, or no captured frame.
     */
    public final void shareFrameSnapshot() {
        if (!isAdded() || feedItem == null || getContext() == null) return;
        if (feedItem.data.getVideo() == null) return;

        // The player is looked up for this context and entry; the frame and the position both come
        // from it.
        final VideoPlayer2 controller = FeedTypes.findPlayer(
                getContext(), feedItem);
        if (controller == null) return;

        final long positionMs = controller.getCurrentPosition();
        if (positionMs <= 0) return;

        final Bitmap bitmap = controller.getPreviewBitmap();
        if (bitmap == null) return;

        mediaUri = null; // Reset before sharing.
        // Any earlier attachment is removed from the input before the new snapshot is made.
        if (commentPostLayout != null) {
            commentPostLayout.clearMedia();
        }

        // The start of the snapshot is reported with code 5, the entry and the page source before
        // the task is queued.
        App.appState().getNewsFeedBackend().reportPlayback(5, feedItem, "snapshot_start", getSourceName());

        // onSnapshotCreated attaches the saved image to the input and enables posting;
        // onShareRequested opens the snapshot share sheet for the given uri with code 5.
        VideoSnapshotTask.Listener callback = new VideoSnapshotTask.Listener() {
            @Override
            public final void onSnapshotCreated(@NonNull Uri uri, int fileSize) {
                // mediaUri and mediaPosition are fields of the fragment; here mediaPosition
                // receives the file size reported for the snapshot.
                mediaUri = uri;
                mediaPosition = fileSize;
                if (commentPostLayout != null) {
                    commentPostLayout.setVisibility(View.VISIBLE);
                    commentPostLayout.setMedia(mediaUri, mediaPosition);
                    commentPostLayout.setPostEnabled(true);
                }
            }

            @Override
            public final void onShareRequested(@NonNull Uri uri) {
                // The callback can run after getContext() has become null, so getContext() is checked again here.
                if (getContext() == null) return;
                final Context context = getContext();
                ShareHelper.showSnapshotShare(5, feedItem, context, uri,  "clip_detail_video");
            }
        };
        // Seconds into the video, never below 1: 2500 ms gives 2, while 400 ms gives 0, which is
        // raised to 1.
        int timeSec = Math.max((int) controller.getCurrentPosition() / 1000, 1);
        // The task runs on the background executor with the frame, the video's width and height,
        // the time and the source; its results come back through callback.
        App.backgroundExecutor.execute(new VideoSnapshotTask(feedItem, callback, bitmap,
                feedItem.data.getVideo().width, feedItem.data.getVideo().height, timeSec, getSourceName()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. social_comment_post_layout, cover_view and
        // post_action_layout_new are used without null checks, so the layout must contain them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        commentPostLayout = rootView.findViewById(ViewIds.social_comment_post_layout);
        View mediaView = commentPostLayout.mediaView;
        // The input's media view starts hidden, and mediaDisabled is set on the layout.
        if (mediaView != null) {
            mediaView.setVisibility(View.GONE);
        }
        commentPostLayout.mediaDisabled = true;
        ArrayList list = commentPostLayout.listeners;
        CommentPostObserver listener = commentListener2;
        // The contains check keeps commentListener2 from being listed twice when the same layout
        // is set up again.
        if (!list.contains(listener)) {
            commentPostLayout.listeners.add(listener);
        }

        final View coverView = rootView.findViewById(ViewIds.cover_view);
        // Clicks on the cover view go to FragmentClickHandler kind 1, and the input's editing
        // changes go to EditingVisibilityListener with the cover view.
        coverView.setOnClickListener(new FragmentClickHandler(this, 1));
        commentPostLayout.setCommentEditingChangedListener(new EditingVisibilityListener(coverView, 1));
        postActionLayout = rootView.findViewById(ViewIds.post_action_layout_new);
        // The bar starts visible; showCommentInput hides it.
        setActionsVisible(true);
        commentLayout = postActionLayout.findViewById(ViewIds.comment_layout);
        final View likeLayout = postActionLayout.findViewById(ViewIds.like_layout);
        final View dislikeLayout = postActionLayout.findViewById(ViewIds.dislike_layout);
        shareLayout = postActionLayout.findViewById(ViewIds.share_layout);
        shareCountView = postActionLayout.findViewById(ViewIds.share_count);
        addCommentView = postActionLayout.findViewById(ViewIds.add_comment);
        final StylingImageView addCommentIcon = postActionLayout.findViewById(ViewIds.add_comment_icon);
        final StylingTextView commentText = postActionLayout.findViewById(ViewIds.comment_text);
        final StylingImageView likeButton = postActionLayout.findViewById(ViewIds.like_button);
        final StylingImageView dislikeButton = postActionLayout.findViewById(ViewIds.dislike_button);
        final StylingTextView likeText = postActionLayout.findViewById(ViewIds.like_count);
        final StylingTextView dislikeText = postActionLayout.findViewById(ViewIds.dislike_count);
        commentCountView = postActionLayout.findViewById(ViewIds.comment_count);
        actionbarFavContainer = rootView.findViewById(ViewIds.actionbar_fav_container);
        actionbarMenuContainer = rootView.findViewById(ViewIds.actionbar_menu_container);
        final Context context = rootView.getContext();

            // A reaction button is built only when its image view exists. The surrounding
            // like_layout is passed as the first view when present, else the image itself.
            if (likeButton != null) {
                ExplodeWidget likeEffect = postActionLayout.findViewById(ViewIds.like_effect);
                // The four drawables come in pairs (no-like twice, then like twice); of the three
                // flags, only the second differs from the dislike button's.
                likeButtons = new ReactionButton(
                        likeLayout == null ? likeButton : likeLayout,
                        likeButton, likeText, likeEffect,
                        DrawableResources.ic_article_detail_no_like,
                        DrawableResources.ic_article_detail_no_like,
                        DrawableResources.ic_article_detail_like,
                        DrawableResources.ic_article_detail_like,
                        true, true, false
                );
                likeButtons.defaultColor = ContextColors.getColor(context, ColorResources2.clip_video_bottom_button_default_color);
            }
            if (dislikeButton != null) {
                ExplodeWidget dislikeEffect = postActionLayout.findViewById(ViewIds.dislike_effect);
                // Unlike the like button, this one's last drawable is the dark-mode dislike icon.
                dislikeButtons = new ReactionButton(
                        dislikeLayout == null ? dislikeButton : dislikeLayout,
                        dislikeButton, dislikeText, dislikeEffect,
                        DrawableResources.ic_article_detail_no_dislike,
                        DrawableResources.ic_article_detail_no_dislike,
                        DrawableResources.ic_article_detail_dislike,
                        DrawableResources.ic_article_detail_dislike_dark_mode,
                        true, false, false
                );
                dislikeButtons.defaultColor = ContextColors.getColor(context, ColorResources2.clip_video_bottom_button_default_color);
            }
        return rootView;
    }

    public final void showCommentInput() {
        // The bar is hidden before the null check, so it stays hidden even when there is no input
        // layout.
        setActionsVisible(false);
        if (commentPostLayout == null) return;
        commentPostLayout.setVisibility(View.VISIBLE);
        commentPostLayout.showInput();
    }

    public final void updateCommentCount(@NonNull FeedItemData data) {
        if (commentCountView != null) {
            // A count of 0 takes the number out of the layout (GONE).
            commentCountView.setVisibility(data.commentCount > 0 ? View.VISIBLE : View.GONE);
            String countText = StringUtils.formatCount(data.commentCount);
            commentCountView.setText(countText);
            // End margin in dp, chosen by text length: 1 character gives 6, 2 give 5, 3 give 1,
            // any other length 0. For example "12" gets 5 dp.
            ViewUtils.setEndMargin(
                    (int) DimenUtil.dpToPx(countText.length() != 1 ? countText.length() != 2 ? countText.length() == 3 ? 1 : 0 : 5 : 6),
                    commentCountView
            );
        }
    }

    @Override
    public void onDestroyView() {
        if (commentPostLayout != null) {
            // The observer is removed before the layout reference is dropped, so the old layout no
            // longer calls into this page.
            commentPostLayout.listeners.remove(commentListener2);
            commentPostLayout = null;
        }
        postActionLayout = null;
        addCommentView = null;
        if (postUpdateListener != null) {
            // Matches the registration in onViewCreated; clearing the field lets the next
            // onViewCreated register a fresh listener.
            EventDispatcher2.unregister(postUpdateListener);
            postUpdateListener = null;
        }
        // Super runs last, after this class has let go of its views and listeners.
        super.onDestroyView();
    }

    /**
     * Playback events are unregistered, then super.onStop() runs.
     */
    @Override
    public void onStop() {
        PlaybackEventBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String type = feedType;
        super.onViewCreated(view, savedInstanceState);

        // Each control's clicks pass through ClickGuard before reaching onClick.
        commentLayout.setOnClickListener(ClickGuard.wrap(this));
        if (actionbarFavContainer != null) {
            actionbarFavContainer.setOnClickListener(ClickGuard.wrap(this));
        }
        actionbarMenuContainer.setOnClickListener(ClickGuard.wrap(this));
        addCommentView.setOnClickListener(ClickGuard.wrap(this));
        shareLayout.setOnClickListener(ClickGuard.wrap(this));

        // feedType picks the notification kind: "clip" gives LIKE_CLIP, "audio" gives UNKNOWN,
        // "squad" gives LIKE_SQUAD, and anything else gives LIKE_NEWS. The source tag is
        // "clip_detail" only for "clip" and "squad_detail" otherwise. equals is called on type, so
        // feedType must not be null.
        if (likeButtons != null) {
            likeButtons.setup(
                    type.equals("clip") ? NotificationKind.LIKE_CLIP :
                            type.equals("audio") ? NotificationKind.UNKNOWN :
                                    type.equals("squad") ? NotificationKind.LIKE_SQUAD :
                                            NotificationKind.LIKE_NEWS,
                    type.equals("clip") ? "clip_detail" : "squad_detail",
                    new LikeClickListener(this));
        }
        if (dislikeButtons != null) {
            // The dislike button gets the same kind and source tag as the like button, with its
            // own click listener.
            dislikeButtons.setup(
                    type.equals("clip") ? NotificationKind.LIKE_CLIP :
                            type.equals("audio") ? NotificationKind.UNKNOWN :
                                    type.equals("squad") ? NotificationKind.LIKE_SQUAD :
                                            NotificationKind.LIKE_NEWS,
                    type.equals("clip") ? "clip_detail" : "squad_detail",
                    new DislikeClickListener(this));
        }

        // Fills the views from feedItem as it stands now.
        updateViews();
        // A non-empty commentUrl is used as the post id: the post is loaded through
        // PostDetailCallback, then its permission is asked for.
        if (!TextUtils.isEmpty(commentUrl)) {
            getCommentAdapter().commentsApi.loadClipPost(commentUrl, null, new PostDetailCallback(this));
        }
        if (!TextUtils.isEmpty(commentUrl)) {
            FeedHost service = getCommentAdapter().commentsApi;
            String postId = commentUrl;
            // One wrapper carries PostPermissionCallback through the endpoint check, the client
            // readiness check and the request; if either check returns false, no request is sent.
            FeedHost.CallbackWrapper<Boolean> responseCallback = service.new CallbackWrapper<>(new PostPermissionCallback(this));
            if (FeedHost.checkEndpoint(service.endpoint, responseCallback)) {
                SocialApi client = service.apiFactory.create(service.endpoint, service.account);
                if (client.checkReady(responseCallback)) {
                    // The request built by client.get targets
                    // clip/v1/video/posts/<postId>/permission under the client's base URI; postId
                    // is appended as already-encoded text.
                    SocialApi.Request request = client.get(client.baseUri().appendEncodedPath("clip/v1/video/posts/" + postId + "/permission").build());
                    // The body goes through ResponseParsers.Ignore, and the outcome goes to
                    // responseCallback.
                    SocialApi.ResponseHandler<Boolean> adapter = new SocialApi.ResponseHandler<>(new ResponseParsers.Ignore(), responseCallback);
                    client.dispatcher.enqueue(request, adapter, responseCallback);
                }
            }
        }
        if (recyclerView != null) {
            recyclerView.setActiveEnable(true);
        }

        // Replaces the base class's comment listener for this view, so comment changes update
        // feedItem's count.
        commentListener = new BaseCommentFragment.CommentListener() {
        @Override
            public final void onCommentPosted(@NonNull CommentData item) {
                // The count changes and the refresh event are posted even when isAdded() is false. Only
                // the local views wait for isAdded().
                if (feedItem == null) return;
                // Flag 16384 is set on the entry, and the count rises by one per posted comment.
                feedItem.setFlag(16384);
                feedItem.data.commentCount++;

                postRefreshEvent(feedItem);

                if (isAdded()) {
                    onDataChanged();
                    updateCommentCount(feedItem.data);
                }
            }

            @Override
            public final void onCommentDeleted(int count, @NonNull String accountName) {
                if (feedItem == null) return;
                // The count falls by the number deleted and is clamped at 0: 3 comments with 5
                // deleted gives 0, not -2.
                feedItem.data.commentCount -= count;
                if (feedItem.data.commentCount < 0) {
                    feedItem.data.commentCount = 0;
                }

                postRefreshEvent(feedItem);

                if (isAdded()) {
                    updateCommentCount(feedItem.data);
                }
            }
        };
        // Registered at most once per view; onDestroyView unregisters it and clears the field.
        if (postUpdateListener == null) {
            postUpdateListener = new PostUpdateListener();
            EventDispatcher2.register(postUpdateListener);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored without a feedItem or when getContext() is null.
        if (feedItem == null || getContext() == null) return;

        final int viewId = view.getId();
        // Share opens the share sheet for feedItem with code 5, source "clip_detail" and
        // ActionAdapter kind 2.
        if (viewId == ViewIds.share_layout) {
            ShareHelper.showShareSheet(getContext(), feedItem, null, null, true, 5, "clip_detail", new ActionAdapter(this, 2), false, true, true, false, false);
        } else {
            if (viewId == ViewIds.comment_layout) {
                ItemList commentAdapter = getCommentAdapter();
                int startIndex = Math.max(0, 0);
                int emptyStateIndex = -1;
                // Finds the first empty, pull-to-refresh or comment item in the comment adapter
                // and scrolls to it, or passes -1 when there is none. For items [header, header,
                // comment] this scrolls to 2.
                for (int i = startIndex; i < commentAdapter.items.size(); i++) {
                    AdFlags type = ((ListItem2<?>) commentAdapter.items.get(i)).type;
                    if (type == AdFlags.COMMENT_EMPTY || type == AdFlags.COMMENT_PULL_TO_REFRESH || type == AdFlags.COMMENT_TYPE) {
                        emptyStateIndex = i;
                        break;
                    }
                }
                startIndex = emptyStateIndex;
                scrollToPosition(startIndex >= 0 ? startIndex : -1);
            } else if (viewId == ViewIds.add_comment) {
                // Reply target, reply parent and attachment are cleared, so the input opens with
                // none of them.
                replyTarget = null;
                replyParent = null;
                mediaUri = null;
                showCommentInput();
            } else if (viewId == ViewIds.actionbar_fav_container) {
                // A click on the action-bar favourite container runs shareItem for feedItem.
                shareItem(feedItem);
            }
        }
    }

    @Override
    public void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
        // Adds the view for the empty-comments item to the base class's item types.
        adapter.registerViewFactory(AdFlags.COMMENT_EMPTY, StringBinding.PLAIN_ADAPTER);
    }

    /**
     * Holds a subscription to ItemUpdateEvent while registered (onViewCreated to onDestroyView).
     * An event whose post id matches feedItem's refreshes both reaction buttons from the event's
     * post; other events are ignored.
     */
    public final class PostUpdateListener {

        @Subscribe
        public void onPostUpdate(@NonNull ItemUpdateEvent event) {
            if (feedItem == null || !feedItem.id.equals(event.post.id))
                return;
            if (likeButtons != null) {
                likeButtons.update(event.post);
            }
            if (dislikeButtons != null) {
                dislikeButtons.update(event.post);
            }
        }
    }
}
