/*
 * Runs a comment list page: it posts new comments and replies through the CommentsController from
 * getCommentAdapter, handles row actions such as like, reply, delete, report and opening a
 * comment's replies, and keeps counts in step when a replies page changes. Subclasses supply the
 * controller, the post layout and the source name. onViewCreated wires the post layout's listener
 * and the scroll listener, and onDestroyView removes them. An event subscriber registered in
 * onCreate is unregistered in onDestroy. The reply state in replyTarget, replyParent and mediaUri
 * is shared by the row actions, the post layout and PostCommentCallback, which clears it after a
 * successful post.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.social.comment.CommentPostLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseCommentFragment extends FeedItemHolder {
    @NonNull
    public final String feedType;
    @Nullable
    public String commentUrl;
    @Nullable
    public CommentEventSubscriber eventSubscriber;
    /**
     * Set by scrollToPosition. pendingScroll is true while a scroll toward an off-screen row runs,
     * and scrollListener clears it once scrolling goes idle.
     */
    public int scrollTargetPosition;
    public boolean pendingScroll;
    @Nullable
    public CommentListener commentListener;
    @Nullable
    public ReplyListener replyListener;
    @Nullable
    public CommentData.Origin replyTarget;
    @Nullable
    public ListItem2<?> replyParent;
    @Nullable
    public Uri mediaUri;
    public int mediaPosition;
    @Nullable
    public String commentSource;
    /**
     * onCreate copies channelId and channelName into the controller's targetCommentId and
     * targetParentId, so they take effect only if set before onCreate.
     */
    @Nullable
    public String channelId;
    @Nullable
    public String channelName;

    /** The navigation bar colour that onResume replaced, put back in onPause. */
    @Nullable
    public Integer savedNavigationBarColor;

    public BaseCommentFragment(@NonNull String feedType) {
        this.feedType = feedType;
    }

    @NonNull
    public abstract CommentsController getCommentAdapter();

    @Nullable
    public abstract CommentPostLayout getCommentPostLayout();

    /** The page name reported with the likes, plays and shares made on this page. */
    @Nullable
    public abstract String getSourceName();

    /**
     * The callback is built first so that every failure path reports through its onError, which
     * shows a toast and puts the text, target and media back into the post layout. Flag 32 on the
     * parent marks a post in flight under it. A second call while the flag is set does nothing,
     * and each failure path clears the flag before reporting.
     */
    public final void postComment(@Nullable ListItem2<?> parent, @Nullable CommentData.Origin target,
                               @Nullable String text, @Nullable MediaInfo media, boolean isReply) {
        CommentsController adapter = getCommentAdapter();
        PostCommentCallback callback = new PostCommentCallback(this, media, isReply, parent,
                                                               target, text);
        FeedHost manager = adapter.feedHost;
        // A user who is neither logged in nor a tourist gets error -2 at once, and the parent is
        // never flagged.
        if (!manager.isLoggedIn() && !manager.isTourist()) {
            callback.onError(new ApiResult("ERROR", null, -2));
        } else if (parent == null || !parent.hasFlag(32)) {
            if (parent != null) {
                parent.addFlag(32);
            }
            if (text != null && adapter.contentId != null) {
                // A reply row passes its own parentCommentId to the new comment. Any other parent,
                // or no parent, gives an empty string.
                String parentUser = parent != null && parent.type == AdFlags.COMMENT_REPLY ?
                        ((CommentData) parent.data).parentCommentId : "";
                int mentionCount = 0;
                // Mentions are counted only for squad and clip sources with a positive authorId.
                // For example, if TimeParser.toSeconds gives 65 for "1:05" and 130 for "2:10",
                // then with authorId 90 only "1:05" counts and mentionCount ends at 1. A match
                // that splits into three parts is never counted.
                if (("squad".equals(adapter.sourceType) || "clip".equals(adapter.sourceType)) &&
                    adapter.authorId > 0) {
                    int authorId = adapter.authorId;
                    if (authorId == 0) {
                        Lazy<Pattern> pattern = CommentPatterns.defaultPattern;
                    } else {
                        // Count the "x:y" time marks in the text that do not exceed authorId
                        Matcher matcher = CommentPatterns.timestampPattern.get().matcher(text);
                        while (matcher.find()) {
                            String match = matcher.group(0);
                            if (!TextUtils.isEmpty(match) && match.split(":").length == 2 &&
                                TimeParser.toSeconds(match) <= authorId) {
                                mentionCount++;
                            }
                        }
                    }
                }
                // The flag is "1" only for a normal login with an account whose user id equals the
                // publisherId. Tourists always get "0".
                String currentUid =
                        manager.isLoggedIn() && manager.account != null &&
                        manager.account.userId.equals(adapter.publisherId) ? "1" : "0";
                // A null result from CommentData.create is treated like any other failure: the
                // flag is cleared and error -2 is reported.
                CommentData comment = CommentData.create(text, media, target, mentionCount,
                                                    parentUser, "1".equals(currentUid));
                if (comment != null) {
                    comment.sourceType = adapter.sourceType;
                } else {
                    if (parent != null) {
                        parent.removeFlag(32);
                    }
                    callback.onError(new ApiResult("ERROR", null, -2));
                    return;
                }
                // With no media or non-local media, the row is inserted at once and posted
                // directly. A local image must first be uploaded, and MediaUploadCallback
                // continues the post from there.
                if (media == null || !"image_local".equals(media.type)) {
                    ListItem2<CommentData> item = adapter.addComment(comment, parent, target);
                    adapter.postComment(item, parent, target, media, text, mentionCount, callback);
                    return;
                }
                // A local image without a path fails before any row is inserted.
                if (TextUtils.isEmpty(media.path)) {
                    if (parent != null) {
                        parent.removeFlag(32);
                    }
                    callback.onError(new ApiResult("ERROR", null, -2));
                    return;
                }
                ListItem2<CommentData> item = adapter.addComment(comment, parent, target);
                manager.uploadFile(media.path,
                                      new MediaUploadCallback(adapter, media, item, parent, target, text,
                                              mentionCount, callback));
                return;
            }
            // Reached when the text or the controller's contentId is null.
            if (parent != null) {
                parent.removeFlag(32);
            }
            callback.onError(new ApiResult("ERROR", null, -2));
        }
    }

    /** The colour of the navigation bar while this page is resumed. */
    @NonNull
    public NavigationColor getNavigationColor() {
        // DEFAULT makes onResume leave the bar as it is. Subclasses override this to tint it.
        return NavigationColor.DEFAULT;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationColor color = getNavigationColor();
        if (color != NavigationColor.DEFAULT && getActivity() != null) {
            // The old colour is saved only when a non-default colour is applied, so onPause
            // changes the bar only after onResume changed it.
            savedNavigationBarColor = getActivity().getWindow().getNavigationBarColor();
            getActivity().getWindow().setNavigationBarColor(color.color);
        }
    }

    @Override
    public final void onPause() {
        // The keyboard is hidden before super.onPause() runs, and only when getView() returns a view.
        if (getView() != null) {
            ViewUtils.hideKeyboard(getView());
        }
        // The navigation bar gets back the colour it had before this page changed it.
        if (savedNavigationBarColor != null && getActivity() != null) {
            getActivity().getWindow().setNavigationBarColor(savedNavigationBarColor);
        }
        // The saved colour is cleared even when no activity is present, so a later pause cannot
        // restore a stale value.
        savedNavigationBarColor = null;
        super.onPause();
    }

    /**
     * Acts once per highlight. Resetting highlightPosition to 0 makes later calls from
     * scrollToPosition or the delayed refresh do nothing until a new highlight is set. The reply
     * box opens only when both a reply target and a reply parent are held.
     */
    public final void showCommentPostLayout() {
        if (getCommentAdapter().highlightPosition > 0) {
            getCommentAdapter().highlightPosition = 0;
            if (replyTarget != null && replyParent != null && getCommentPostLayout() != null) {
                getCommentPostLayout().setVisibility(View.VISIBLE);
                getCommentPostLayout().showReply(replyParent, replyTarget);
            }
        }
    }

    @NonNull
    public CommentPostLayout.CommentPostListener createPostListener() {
        // onViewCreated installs this on the post layout. Subclasses may return a different
        // listener.
        return new ActionRelay(this);
    }

    @Nullable
    public NewsArticle getFeedListener() {
        // The base returns null, so every update to the article's comment count is skipped unless
        // a subclass overrides this.
        return null;
    }

    /**
     * Opens a replies page for item's comment, with a listener that mirrors reply changes back
     * into this list. Each callback looks up item's current position again, because rows may have
     * moved; if the item is gone, it does nothing. The listener is built even when the page is
     * then not opened because commentUrl is empty.
     */
    public final void attachReplyListener(@NonNull ListItem2<?> item, boolean ignorePin) {
        CommentRepliesFragment.CommentRepliesListener listener =
                new CommentRepliesFragment.CommentRepliesListener() {
                    @Override
                    public void onReplyAdded(@NonNull CommentData reply) {
                        int parentPosition = getCommentAdapter().items.indexOf(item);
                        if (parentPosition == -1) {
                            return;
                        }
                        // The see-all row is expected three rows under the parent, after up to two
                        // inline replies. With the parent at 5, replies sit at 6 and 7 and see-all
                        // at 8. The row is replaced with a fresh random id and the comment's
                        // current replyCount.
                        int seePosition = parentPosition + 3;
                        if ((seePosition < getCommentAdapter().items.size()) &&
                            ((ListItem2<?>) getCommentAdapter().getItem(seePosition)).type ==
                            AdFlags.COMMENT_SEE_ALL) {
                            ListItem2<Object> seeAllItem = new ListItem2<>(AdFlags.COMMENT_SEE_ALL,
                                                                     UUID.randomUUID().toString(),
                                                                     ((CommentData) item.data).replyCount);
                            getCommentAdapter().setItem(seePosition, seeAllItem);
                        }
                        if (parentPosition < getCommentAdapter().items.size()) {
                            List<CommentData> childComment = ((CommentData) ((ListItem2<?>) getCommentAdapter().getItem(
                                    parentPosition)).data).replies;
                            // Only a reply at index 0 or 1 of the parent's replies gets an inline
                            // row, at parentPosition + 1 + pos. With the parent at 5 and pos 1,
                            // the row goes to 7. Later replies are only counted.
                            int pos = childComment.indexOf(reply);
                            if (pos == 0 || pos == 1) {
                                getCommentAdapter()
                                        .insertItem(parentPosition + 1 + pos,
                                           new ListItem2<>(AdFlags.COMMENT_REPLY, reply.id, reply));
                            }
                        }
                        // totalCount and the article's commentCount grow by one whether or not an
                        // inline row was added.
                        getCommentAdapter().setCount(getCommentAdapter().totalCount + 1);
                        if (getFeedListener() != null) {
                            getFeedListener().commentCount += 1;
                        }
                    }

                    @Override
                    public void onReplyDeleted(@NonNull String id) {
                        int parentPosition = getCommentAdapter().items.indexOf(item);
                        if (parentPosition == -1) {
                            return;
                        }
                        int seePosition = 3 + parentPosition;
                        if ((seePosition < getCommentAdapter().items.size()
                            ) && ((ListItem2<?>) getCommentAdapter().getItem(seePosition)).type ==
                                 AdFlags.COMMENT_SEE_ALL) {
                            ListItem2<Object> seeAllItem = new ListItem2<>(AdFlags.COMMENT_SEE_ALL,
                                                                     UUID.randomUUID().toString(),
                                                                     ((CommentData) item.data).replyCount);
                            getCommentAdapter().setItem(seePosition, seeAllItem);
                        }
                        // Only the unbroken run of reply rows right under the parent is searched.
                        // The loop stops at the first non-reply row or at the first match.
                        for (int i = parentPosition + 1; i < getCommentAdapter().items.size(); i++) {
                            if (((ListItem2<?>) getCommentAdapter().getItem(i)).type == AdFlags.COMMENT_REPLY) {
                                if (((CommentData) ((ListItem2<?>) getCommentAdapter().getItem(
                                        i)).data).id.equals(id)) {
                                    getCommentAdapter().remove(getCommentAdapter().getItem(i));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // The count drops by one even when no inline row matched.
                        getCommentAdapter().setCount(getCommentAdapter().totalCount - 1);
                        if (getFeedListener() != null) {
                            getFeedListener().removeComments(1);
                        }
                    }

                    @Override
                    public void onCommentsChanged() {
                        // The parent row is redrawn so it shows the comment's changed data.
                        getCommentAdapter().refreshItem(item);
                    }

                    @Override
                    public void onCommentDeleted(@NonNull String id) {
                        int position = getCommentAdapter().items.indexOf(item);
                        if (position == -1) {
                            return;
                        }
                        // A deleted reply is not removed here. Its inline row, if present, is only
                        // redrawn.
                        for (int i = position + 1;
                             i < getCommentAdapter().items.size() &&
                             ((ListItem2<?>) getCommentAdapter().getItem(i)).type == AdFlags.COMMENT_REPLY; i++) {
                            if (((CommentData) ((ListItem2<?>) getCommentAdapter().getItem(i)).data).id.equals(
                                    id)) {
                                getCommentAdapter().refreshItem((ListItem2<?>) getCommentAdapter().getItem(i));
                                break;
                            }
                        }
                    }
                };

        if (TextUtils.isEmpty(commentUrl)) {
            return;
        }
        CommentData item1 = (CommentData) item.data;
        // ignorePin is passed through unchanged: it is true when a COMMENT row is tapped and false
        // when a reply or see-all row is tapped.
        CommentRepliesFragment fragment = new CommentRepliesFragment(item1, feedType, commentUrl, ignorePin, listener,
                                                               getFeedListener(), getCommentAdapter().publisherId);
        DeepLinkHandler.showFragment(
                BaseFragment.FragmentTransaction.create(fragment, false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy. A subscriber left registered would keep this fragment
        // reachable from EventDispatcher2.
        eventSubscriber = new CommentEventSubscriber();
        EventDispatcher2.register(eventSubscriber);
        getCommentAdapter().targetCommentId = channelId;
        getCommentAdapter().targetParentId = channelName;
        // When the controller finds the target comment, a delayed showCommentPostLayout is
        // scheduled. onLoaded does nothing.
        getCommentAdapter().listener = new CommentsController.CommentsCallback() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onTargetFound() {
                scheduleCommentRefresh();
            }
        };
    }

    @Override
    public void onDestroy() {
        if (eventSubscriber != null) {
            EventDispatcher2.unregister(eventSubscriber);
            eventSubscriber = null;
        }
        // Callbacks that finish after destruction find these listeners null and skip them.
        commentListener = null;
        replyListener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes what onViewCreated set up, so a later view can register again without doubling.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setActiveEnable(false);
        }
        if (getCommentPostLayout() != null) {
            getCommentPostLayout().setCommentPostListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without both views nothing is wired. onDestroyView's removals are harmless in that case.
        if (recyclerView == null || getCommentPostLayout() == null) {
            return;
        }
        recyclerView.setActiveEnable(true);
        getCommentPostLayout().setType(feedType);
        getCommentPostLayout().setCommentPostListener(createPostListener());
        // A pending reply takes precedence over restoring media. Media opens the layout already
        // expanded.
        if (replyTarget != null && replyParent != null) {
            getCommentPostLayout().setVisibility(View.VISIBLE);
            getCommentPostLayout().showReply(replyParent, replyTarget);
        } else if (mediaUri != null && mediaPosition > 0) {
            getCommentPostLayout().setVisibility(View.VISIBLE);
            getCommentPostLayout().setMedia(mediaUri, mediaPosition);
            getCommentPostLayout().setExpanded(true);
        }
        recyclerView.addOnScrollListener(scrollListener);
        // Squad sync is on for every feedType except squad and clip.
        getCommentPostLayout().setNeedSyncSquad(!feedType.equals("squad") && !feedType.equals("clip"));
        FeedConfig.FeedConfigFlag.ENABLE_DETAIL_COMMENT_GUIDE.isEnabled(FeedConfig.PREFS);
    }

    /**
     * Dispatches row actions by name. Every path then reaches super.onItemAction, except
     * jump_me_profile with no current user, which returns early.
     */
    @Override
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> target, @NonNull View sourceView,
                             @NonNull ListItem2<?> item, @NonNull String action) {
        CommentData commentItem = null;
        if (item.data instanceof CommentData) {
            commentItem = (CommentData) item.data;
        }
        switch (action) {
            case "comment_dislike":
            case "comment_like": {
                // Taps are ignored while the comment is still posting or when commentUrl is null.
                // The action name decides between like (true) and dislike (false).
                if (commentItem != null && !commentItem.isPosting() && commentUrl != null) {
                    BaseListener.likeComment(
                            sourceView.getContext(), item, feedType, getSourceName(),
                            action.equals("comment_like"), commentItem,
                            commentUrl,
                            this, null);
                }
                break;
            }
            case "jump_social_user": {
                if (commentItem != null && commentItem.user != null) {
                    openUserProfile(commentItem.user);
                }
                break;
            }
            case "comment_show_media": {
                if (commentItem == null || commentItem.media == null) {
                    break;
                }
                MediaPreviewFragment fragment = new MediaPreviewFragment();
                Bundle args = new Bundle();
                // The preview reads its mode and its model from this argument bundle.
                args.putInt("type", 2);
                args.putParcelable("model", commentItem.media);
                fragment.setArguments(args);
                DeepLinkHandler.showFragment(fragment);
                break;
            }
            case "comment_jump_parent_user": {
                if (commentItem != null && commentItem.replyToUser != null) {
                    openUserProfile(commentItem.replyToUser);
                }
                break;
            }
            case "jump_me_profile": {
                if (getCommentAdapter().feedHost.getCurrentUser() == null) {
                    return;
                }
                DeepLinkHandler.showFragment(
                        BaseFragment.FragmentTransaction.create(
                                new ClipUserPostsFragment(
                                        getCommentAdapter().feedHost.getCurrentUser().id), false));
                break;
            }
            case "comment_reply": {
                if ((commentItem == null) || commentItem.isPosting()) {
                    break;
                }
                if (commentItem.user == null) {
                    break;
                }
                // The name shown in the reply box falls back to the comment id when displayName is
                // empty.
                replyTarget = new CommentData.Origin(commentItem.id,
                                                              TextUtils.isEmpty(commentItem.displayName) ?
                                                              commentItem.id : commentItem.displayName,
                                                              commentItem.user);
                replyParent = item;
                if (getCommentPostLayout() != null) {
                    getCommentPostLayout().setVisibility(View.VISIBLE);
                    getCommentPostLayout().showReply(replyParent, replyTarget);
                }
                break;
            }
            case "holder": {
                // The branches below are keyed on the row type.
                switch (item.type) {
                    default: {
                        break;
                    }
                    // Only comments that are already posted open their replies, and only when
                    // commentUrl is set.
                    case COMMENT: {
                        if (commentItem != null && !commentItem.isPosting() &&
                            commentUrl != null) {
                            attachReplyListener(item, true);
                        }
                        break;
                    }
                    case COMMENT_REPLY:
                    case COMMENT_SEE_ALL: {
                        int position = getCommentAdapter().items.indexOf(item);
                        // A row at position 0, or a row no longer in the list, opens nothing.
                        if (position <= 0) {
                            break;
                        }
                        // The scan walks upward to the nearest COMMENT row and opens that
                        // comment's replies. It examines rows down to and including row 0.
                        while (position >= 0) {
                            ListItem2<?> parentItem = (ListItem2<?>) getCommentAdapter().getItem(position);
                            if (parentItem.type == AdFlags.COMMENT) {
                                attachReplyListener(parentItem, false);
                                break;
                            }
                            position--;
                        }
                        break;
                    }
                    // Opens an empty post box and drops any pending reply or media.
                    case COMMENT_EMPTY: {
                        replyTarget = null;
                        replyParent = null;
                        mediaUri = null;
                        if (getCommentPostLayout() != null) {
                            getCommentPostLayout().setVisibility(View.VISIBLE);
                            getCommentPostLayout().reset();
                        }
                        break;
                    }
                    case COMMENT_PULL_TO_REFRESH: {
                        if (getCommentPostLayout() != null) {
                            getCommentPostLayout().hideInput();
                        }
                        CommentsController controller = getCommentAdapter();
                        // Everything from the pull-to-refresh row to the end of the list is
                        // replaced by one LOAD_MORE row, which loadMore then fills. For 12 rows
                        // with start at 9, rows 9 to 11 (3 rows) are removed and the LOAD_MORE row
                        // goes in at 9.
                        int start = controller.indexOfType(AdFlags.COMMENT_PULL_TO_REFRESH);
                        if (start == -1) {
                            break;
                        }
                        // More pages are expected again before the new load starts.
                        controller.hasMore = true;
                        ArrayList<ListItem2<?>> list = new ArrayList<>();
                        // An empty cursor: the page is loaded from the target comment again.
                        ListItem2<LoadMoreInfo> loadMoreItem = new ListItem2<>(AdFlags.LOAD_MORE,
                                UUID.randomUUID().toString(), new LoadMoreInfo(0, null, true));
                        list.add(loadMoreItem);
                        ArrayList<?> items = controller.items;
                        int removed = items.size() - start;
                        if (removed > 0) {
                            // The backing list is cut directly and the adapter is told afterward.
                            // The removal must come before insertAll so that index start is the
                            // end of the list.
                            items.subList(start, items.size()).clear();
                            controller.notifyItemsRemoved(start, removed);
                        }
                        controller.insertAll(start, list);
                        controller.loadMore(loadMoreItem, new CommentsLoadCallback(controller, loadMoreItem));
                        break;
                    }
                }
                break;
            }
            case "comment_report": {
                getCommentAdapter().reportComment(sourceView.getContext(), item);
                break;
            }
            case "comment_delete": {
                deleteComment(item);
                break;
            }
            case "comment_more": {
                // When the source is a TextView whose selection start and end are both
                // non-negative, no menu is shown.
                if ((sourceView instanceof TextView &&
                     ((TextView) sourceView).getSelectionStart() >= 0) &&
                    ((TextView) sourceView).getSelectionEnd
                            () >= 0) {
                    break;
                }

                Context context = sourceView.getContext();
                CommentPopupMenu popup = new CommentPopupMenu(context);
                popup.setAnimate(true);
                popup.setBubbleView(LayoutIds.comment_report_menu);
                popup.setSpawnerView(sourceView);
                CommentData bindItem = (CommentData) item.data;
                UserInfo userInfo = bindItem.user;
                CommentsController source = getCommentAdapter();
                FeedHost manager = source.feedHost;
                // Menu clicks are passed through ThrottledClickListener.throttle before reaching
                // CommentMenuClickListener.
                CommentMenuBinder.bind(popup, bindItem, ThrottledClickListener.throttle(
                        new CommentMenuClickListener(this, source, item, bindItem, context,
                                                     userInfo, manager, popup)));
                SheetHost.from(sourceView.getContext()).show(popup);
                break;
            }
        }
        super.onItemAction(target, sourceView, item, action);
    }

    /** Takes the comment (with its replies) out of the list and off the server, and tells the listeners. */
    public final void deleteComment(@NonNull ListItem2<?> item) {
        // The int that removeItem returns goes to commentListener as the position and to the
        // article's removeComments as its argument.
        int parentIndex = getCommentAdapter().removeItem(item);
        if (commentListener != null) {
            commentListener.onCommentDeleted(parentIndex, ((CommentData) item.data).id);
        }
        if (getFeedListener() != null) {
            getFeedListener().removeComments(parentIndex);
        }
    }

    public final void openUserProfile(@NonNull UserInfo userInfo) {
        // The signed-in user's own profile goes through OwnProfileNavigator. Other users open
        // UserProfileFragment with mode 3 in squad feeds and mode 1 otherwise.
        if (getCommentAdapter().feedHost.isCurrentUser(userInfo.userId)) {
            OwnProfileNavigator.open();
        } else {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                    "squad".equals(feedType) ? new UserProfileFragment(userInfo, 3) :
                    new UserProfileFragment(userInfo, 1), true));
        }
    }

    @Override
    public void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adder) {
        // The parent's registrations come first. Then each comment row type is mapped to its view
        // factory.
        super.registerItemTypes(adder);
        adder.registerViewFactory(AdFlags.LOAD_MORE,
                                  LoadMoreViewHolder.FACTORY);
        adder.registerViewFactory(AdFlags.COMMENT_EMPTY,
                                  StringBinding.SECOND_ADAPTER);
        adder.registerViewFactory(AdFlags.COMMENT_TYPE,
                                  CommentTypeViewHolder.FACTORY);
        adder.registerViewFactory(AdFlags.COMMENT_PULL_TO_REFRESH,
                                  StringBinding.LEADING_ADAPTER);
        adder.registerViewFactory(AdFlags.COMMENT_SEE_ALL,
                                  SeeAllViewHolder.FACTORY);
        adder.registerViewFactory(AdFlags.COMMENT,
                                  CommentViewHolder.DEFAULT_DIFF_CALLBACK);
        adder.registerViewFactory(AdFlags.COMMENT_REPLY,
                                  CommentReplyViewHolder.FACTORY);
    }

    /**
     * Receives EventDispatcher2 events while registered, from onCreate until onDestroy.
     */
    public final class CommentEventSubscriber {
        @Subscribe
        public void onUserBlocked(UserBlockedEvent event) {
            // Only events whose user is now blocked remove rows.
            if (!event.user.blocked) {
                return;
            }
            CommentsController adapter = getCommentAdapter();
            // Loops over a copy because removeItem changes adapter.items during the loop. Every
            // row whose comment author id equals the blocked user's id is removed.
            for (Object entry : new ArrayList<>(adapter.items)) {
                ListItem2<?> item = (ListItem2<?>) entry;
                Object data = item.data;
                if (!(data instanceof CommentData)) {
                    continue;
                }
                UserInfo user = ((CommentData) data).user;
                if (user != null && event.user.id.equals(user.userId)) {
                    adapter.removeItem(item);
                }
            }
        }

        @Subscribe
        public void onImageSelected(@NonNull ImageSelectedEvent event) {
            // Events marked isLocal are ignored. Otherwise the chosen image is put into the post
            // layout, which is made visible.
            if (event.isLocal) {
                return;
            }
            if (getCommentPostLayout() != null) {
                getCommentPostLayout().setVisibility(View.VISIBLE);
                getCommentPostLayout().setImageData(event.uri);
            }
        }

        @Subscribe
        public void onMediaSelected(@NonNull MediaSelectedEvent event) {
            // Works like onImageSelected, but passes the selected media object.
            if (event.isLocal) {
                return;
            }
            if (getCommentPostLayout() != null) {
                getCommentPostLayout().setVisibility(View.VISIBLE);
                getCommentPostLayout().setMedia(event.media);
            }
        }
    }

    /**
     * One second after the target comment is found, opens the reply box. It is skipped when the
     * fragment is not added, when there is no highlight, or when there is no recycler view to post
     * the delay on.
     */
    public final void scheduleCommentRefresh() {
        if (!isAdded()) {
            return;
        }
        if (getCommentAdapter().highlightPosition <= 0) {
            return;
        }
        View decorView = this.recyclerView;
        if (decorView == null) {
            return;
        }
        decorView.postDelayed(() -> {
            showCommentPostLayout();
        }, 1000);
    }

    @NonNull
    public final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // pendingScroll is cleared on a posted runnable, after the idle state has been
                    // delivered.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.post(() -> {
                            pendingScroll = false;
                        });
                    }
                }
            };

    public final void scrollToPosition(int position) {
        // A position of -1 means "not found" and is ignored, as is a call with no list or no
        // adapter.
        if (position == -1 || recyclerView == null || adapter == null) {
            return;
        }
        scrollTargetPosition = position;
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // first and last are the first and last visible positions. Child views are indexed relative to first,
            // so for first 4 and position 6, child 2 is used.
            if (position <= first) {
                // The target is at or above the first visible row, so the list scrolls to it and
                // the reply box is tried at once.
                recyclerView.smoothScrollToPosition(position);
                showCommentPostLayout();
            } else if (position <= last) {
                // A visible target is brought to the top by scrolling its child's top offset.
                int y = recyclerView.getChildAt(position - first).getTop();
                recyclerView.smoothScrollBy(0, y);
                showCommentPostLayout();
            } else if (position >= adapter.getItemCount()) {
                // A position past the end scrolls to the last row instead. With 20 items and
                // position 25, the list scrolls to 19.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                pendingScroll = true;
            } else {
                recyclerView.smoothScrollToPosition(position);
                pendingScroll = true;
            }
        }
    }

    /**
     * Told by PostCommentCallback after a successful post and by deleteComment after a removal.
     */
    public interface CommentListener {
        void onCommentPosted(@NonNull CommentData item);

        void onCommentDeleted(int position, @NonNull String id);
    }

    /**
     * Told only about successful posts made as replies.
     */
    public interface ReplyListener {
        void onReplyPosted(@NonNull CommentData item);
    }

    /**
     * One instance per postComment call. It keeps the call's inputs so onError can refill the post
     * layout.
     */
    public final class PostCommentCallback extends BaseFragment.Callback {
        public final boolean isReply;
        public final MediaInfo media;
        public final ListItem2 parent;
        public final CommentData.Origin target;
        public final String text;
        public final BaseCommentFragment fragment;

        public PostCommentCallback(BaseCommentFragment fragment, MediaInfo media,
                                   boolean isReply,
                                   ListItem2 parent, CommentData.Origin target, String text) {
            this.fragment = fragment;
            this.media = media;
            this.isReply = isReply;
            this.parent = parent;
            this.target = target;
            this.text = text;
        }

        @Override
        public void onStart() {
            if (media != null) {
                media.uploadState = 0;
            }
        }

        @Override
        public void onSuccess(@NonNull Object result) {
            // The result is cast to a comment row, and the listeners get its data.
            ListItem2<CommentData> item = (ListItem2<CommentData>) result;
            if (fragment.commentListener != null) {
                if (item.data instanceof CommentData) {
                    fragment.commentListener.onCommentPosted(item.data);
                }
            }
            if (fragment.replyListener != null && isReply) {
                if (item.data instanceof CommentData) {
                    fragment.replyListener.onReplyPosted(item.data);
                }
            }

            if (fragment.getFeedListener() != null) {
                fragment.getFeedListener().commentCount += 1;
            }
            // The reply and media state is cleared only on success, so a failed post keeps it.
            fragment.replyTarget = null;
            fragment.replyParent = null;
            fragment.mediaUri = null;
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            if (media != null) {
                media.uploadState = 0;
            }
            fragment.showToast(StringIds.post_comment_fail);
            if (fragment.getCommentPostLayout() != null) {
                fragment.getCommentPostLayout().setVisibility(View.VISIBLE);
                CommentPostLayout layout = fragment.getCommentPostLayout();
                // Text, reply target and media are restored only when the edit field exists and
                // has no focus, so text the user is typing is not overwritten.
                if (layout.editText != null && !layout.editText.hasFocus()) {
                    layout.replyParent = parent;
                    layout.replyTarget = target;
                    layout.setExpanded(true);
                    layout.editText.setText(text);
                    layout.setMedia(media);
                }
            }
        }
    }
}
