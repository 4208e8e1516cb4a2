/*
 * Drives the comment list of a live clip page. It keeps a list of comment rows, a chat terms row
 * and an empty-text row, builds view holders for them, and updates a new-comment hint icon on a
 * title view as rows change. Comments arrive in two ways. Server pages go through PageCallback or
 * RepliesRefreshCallback into addComments, and the user's own posts go through addLocalComment;
 * both paths end in insertCommentItems. commentsById and removedUserIds are shared by these paths
 * so that duplicates and comments by removed users are dropped. LatestAdapter fetches the newest
 * comments from a social endpoint, and RepliesAdapter pages replies through the feed backend and
 * supports refresh.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.ViewportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class LiveCommentAdapter extends ObservableItemList2 {
    public static final int accentColor;
    /**
     * Pixel size read from resources; showContent sets the title text to this size.
     */
    public static final int commentTextSize;
    public static final int replyTextSize;
    @NonNull
    public final LiveCinemaFragment liveSource;
    @NonNull
    public final KeyedEntry<ClipPost> requestSource;
    public static final Typeface titleTypeface;
    public static final Typeface boldTypeface;
    public static final Typeface mediumTypeface;
    public static final Drawable hintIcon;
    /**
     * titleView and iconView are set from outside the adapter. While titleView is null, the hint
     * and styling code skips it.
     */
    @Nullable
    public StylingTextView titleView;
    @Nullable
    public StylingImageView iconView;
    /**
     * Set by showContent; once it is true, updateNewCommentHint stops touching the title.
     */
    public boolean expanded;
    /**
     * Set when the user posts through addLocalComment and not reset anywhere in this class.
     */
    public boolean hasNewComment;
    @Nullable
    public CinemaHost.CinemaController cinemaController;
    @Nullable
    public CommentListener listener;
    @NonNull
    public final CommentViewHolderFactory viewHolderFactory = new CommentViewHolderFactory();
    /**
     * Holds every comment that has been given a row, keyed by id. addComments skips ids already
     * here, and entries are not removed when their rows are.
     */
    @NonNull
    public final HashMap<String, unnamed.CommentData> commentsById = new HashMap<>();
    /**
     * Holds the user ids passed to removeCommentsByUser. addComments drops incoming comments whose
     * author id is in this set.
     */
    @NonNull
    public final HashSet removedUserIds = new HashSet();

    public abstract int getEmptyTextRes();

    public abstract boolean isReplyMode();

    public abstract boolean supportsPaging();

    /**
     * Both implementations give the updater the loaded page, or an empty list when nothing can be
     * requested.
     */
    public abstract void loadMoreComments(@Nullable PullStateUpdater pullStateUpdater);

    public abstract void refreshComments(@Nullable RefreshCallback callback);

    static {
        // Runs once when the class loads and reads App.appContext, so that context must be set
        // before this class is first used. The title and bold faces both load the semi-bold font.
        titleTypeface = TypedValueHolder.loadFont(PoppinsFonts.poppins_semi_bold, App.appContext);
        boldTypeface = TypedValueHolder.loadFont(PoppinsFonts.poppins_semi_bold, App.appContext);
        mediumTypeface = TypedValueHolder.loadFont(PoppinsFonts.poppins_medium, App.appContext);
        hintIcon = TypedValueHolder.DrawableLoader.getDrawable(App.appContext.getResources(), DrawableResources.ic_live_video_comment_title_hint, null);
        accentColor = TypedValueHolder.ResourceDrawables.getColor(App.appContext.getResources(), ColorResources2.dark_primary_100, null);
        commentTextSize = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_sp12);
        replyTextSize = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_sp10);
    }

    /**
     * Starts from an empty row list. The listener is added before addEmptyState so that inserting
     * the terms row already updates the hint. addEmptyState is overridable and runs before any
     * subclass fields are set, so an override called here must not depend on pageSize.
     */
    public LiveCommentAdapter(@NonNull KeyedEntry<ClipPost> source, @NonNull LiveCinemaFragment liveSource) {
        super(Collections.emptyList(), null, null);

        this.liveSource = liveSource;
        this.requestSource = source;

        addListener(new ItemsChangeListener(this));
        addEmptyState();
        ThreadUtils.postToMainThread(new TypedRunnable(this, 4));
    }

    /**
     * Looks the backend up from App state on every call instead of caching it.
     */
    @NonNull
    public static NewsFeedBackend getFeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    @NonNull
    public final ItemViewFactory getViewFactory() {
        return viewHolderFactory;
    }

    /**
     * Shows a comment the current user just posted, before any server copy arrives. Counters are
     * zero and the timestamp is the current time. The id goes into seenIds, so the comment
     * counts as already seen: it triggers neither onNewComment nor the title hint.
     */
    public final void addLocalComment(@NonNull String commentId, @Nullable unnamed.CommentData replyTo,
                                      @NonNull String content) {
        // Without a reply target, the reply fields stay null and the quoted reply content is the
        // empty string.
        var replyToUser = replyTo != null ? replyTo.user : null;
        String rootId = replyTo != null ? replyTo.id : null;
        String replyToContent = replyTo != null ? replyTo.content : "";
        String replyToName = replyTo != null ? replyTo.threadId : null;
        var localComment = new unnamed.CommentData(
            commentId,
            rootId,
            replyToName,
            0,
            0,
            content,
            0,
            System.currentTimeMillis(),
            false,
            false,
            getFeedManager().userInfoSync.getUserInfo(),
            replyToUser,
            null,
            Collections.emptyList(),
            false,
            0,
            false,
            replyToContent);
        // Recording the id here makes addComments skip a later server copy with the same id, so
        // the post does not appear twice.
        commentsById.put(commentId, localComment);
        var localItem = new CommentListItem(localComment);
        localItem.shouldAnimate = true;
        getFeedManager().userInfoSync.seenIds.add(commentId);
        // In reply mode the row goes to the top, below any terms row; otherwise it is appended at
        // the bottom.
        insertCommentItems(Collections.singletonList(localItem), isReplyMode());

        hasNewComment = true;

        if (listener != null) {
            listener.onCommentAdded(commentId, replyTo, content);
        }
    }

    /**
     * Puts the chat terms row at index 0 while the terms are not accepted. It runs from the
     * constructor, and RepliesAdapter overrides it to do nothing.
     */
    public void addEmptyState() {
        if (!ChatTermsManager.getInstance().isAccepted()) {
            insertItems(0, Collections.singletonList(new ChatTermItem()));
        }
    }

    public final void removeCommentsByUser(@NonNull UserInfo userInfo) {
        // The id is recorded first so that addComments also filters out this user's comments that
        // arrive later.
        removedUserIds.add(userInfo.userId);
        for (int i = 0; i < items.size(); ++i) {
            var item = items.get(i);
            if (!(item instanceof final CommentListItem d1)) {
                continue;
            }
            var user = d1.comment.user;
            var id = user != null ? user.userId : null;
            // Rows whose author has no id are kept, even when userInfo.userId is itself empty.
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (TextUtils.equals(d1.comment.user != null ? d1.comment.user.userId : null, userInfo.userId)) {
                removeItems(i, 1);
                // Steps back so the row that slid into index i is also checked. For rows [A, B(x),
                // C(x)], removing B moves C to index 1, and without this step C would be skipped.
                i -= 1;
            }
        }
    }

    /**
     * Does nothing once expanded or before the title view is set. Shows the hint icon if any
     * comment row has not been shown yet and is not in seenIds. Otherwise it clears the icon.
     */
    public final void updateNewCommentHint() {
        if (expanded || titleView == null) {
            return;
        }
        for (var item : items) {
            if (item instanceof CommentListItem d1) {
                if (!d1.visible && !getFeedManager().userInfoSync.seenIds.contains(d1.comment.id)) {
                    titleView.setStartAndEndDrawables(null, hintIcon, true);
                    return;
                }
            }
        }
        titleView.setStartAndEndDrawables(null, null, true);
    }

    /**
     * Removes only the first row whose comment id matches. The id stays in commentsById, so
     * addComments will not add that comment again.
     */
    public final void removeCommentItem(@NonNull unnamed.CommentData comment) {
        for (int i = 0; i < items.size(); ++i) {
            var item = items.get(i);
            if (!(item instanceof CommentListItem)) {
                continue;
            }
            CommentListItem d1 = (CommentListItem) item;
            if (TextUtils.equals(d1.comment.id, comment.id)) {
                removeItems(i, 1);
                break;
            }
        }
    }

    /**
     * Before inserting, it removes empty-text rows and sets the top insert point to one past the
     * last chat terms row, or 0 when there is none. Example: with rows [terms, c1, c2],
     * insertAtTop places the new rows at index 1, and otherwise at index 3.
     */
    public final void insertCommentItems(@NonNull List<FeedItem2> items, boolean insertAtTop) {
        if (items.isEmpty()) {
            return;
        }
        int i = 0;
        int hintPosition = 0;
        while (i < this.items.size()) {
            var item = this.items.get(i);
            if (item instanceof EmptyTextItem) {
                removeItems(i, 1);
            } else if (item instanceof ChatTermItem) {
                hintPosition = i + 1;
            }
            i += 1;
        }
        int addPos = insertAtTop ? hintPosition : this.items.size();
        insertItems(addPos, items);
        if (!isReplyMode()) {
            // Auto-scroll is considered only outside reply mode, and only when the controller's
            // list state has it on.
            if (cinemaController != null && cinemaController.listState.autoScroll && !items.isEmpty()) {
                cinemaController.scrollToLatest();
            }
        }
    }

    /**
     * Marks the list expanded and restyles the title: activated, commentTextSize in pixels, the
     * bold face, and no hint icon. The icon view is then made visible.
     */
    public void showContent() {
        expanded = true;
        if (titleView != null) {
            titleView.setActivated(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentTextSize);
            titleView.setTypeface(boldTypeface);
            titleView.setStartAndEndDrawables(null, null, true);
        }
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the given list in place: comments by removed users are taken out and the rest is
     * sorted. Callers should therefore pass a copy, as both callbacks here do with a new
     * ArrayList.
     */
    public final void addComments(@NonNull List<unnamed.CommentData> comments, boolean insertAtTop) {
        var iterator = comments.iterator();
        while (iterator.hasNext()) {
            var user = iterator.next().user;
            if (user != null && removedUserIds.contains(user.userId)) {
                iterator.remove();
            }
        }

        // Outside reply mode, comments are sorted newest first by createdTime.
        Collections.sort(comments, isReplyMode() ? new ByLongKeyComparator() : new CommentComparator(1));
        var commentItems = new ArrayList<FeedItem2>();
        // Walking the sorted list backwards reverses it, so outside reply mode the rows are built
        // oldest first. Example: times 30, 10, 20 sort to 30, 20, 10 and become rows 10, 20, 30.
        // Each id goes into commentsById as its row is made, which also drops duplicates within
        // one batch.
        for (int i = comments.size() - 1; i >= 0; --i) {
            var comment = comments.get(i);
            if (!commentsById.containsKey(comment.id)) {
                commentItems.add(new CommentListItem(comment));
                commentsById.put(comment.id, comment);
            }
        }

        if (!commentItems.isEmpty()) {
            insertCommentItems(commentItems, insertAtTop);
        }
    }

    /**
     * Callbacks to whoever owns the list. In the code here, onCommentAdded fires from
     * addLocalComment and onNewComment fires from CommentListItem.onShown.
     */
    public interface CommentListener {
        void onCommentAdded(
            @NonNull String commentId,
            @Nullable unnamed.CommentData comment,
            @NonNull String content);

        void onCommentClicked(@NonNull unnamed.CommentData comment);

        void onUserBlocked(@NonNull UserInfo user);

        void onNewComment();
    }

    /**
     * Shows the newest comments of the post and appends each page at the bottom. It keeps the
     * terms row and reports paging as supported.
     */
    public static final class LatestAdapter extends LiveCommentAdapter {
        public final int pageSize;

        @Override
        public final int getEmptyTextRes() {
            return StringIds.empty_comment;
        }

        @Override
        public final boolean isReplyMode() {
            return false;
        }

        @Override
        public final boolean supportsPaging() {
            return true;
        }

        public LatestAdapter(@NonNull KeyedEntry<ClipPost> source, @NonNull LiveCinemaFragment liveSource) {
            super(source, liveSource);
            var pageSizeConfig = FeedConfig.IntOption.LIVE_CINEMA_REQUEST_LATEST_COMMENT_COUNT;
            // The page size is read once at construction; later changes to the option do not reach
            // this adapter.
            pageSize = pageSizeConfig.read(FeedConfig.PREFS);
        }

        @Override
        public final void showContent() {
            super.showContent();
            getFeedManager().sendEvent(NewsUiElement.LIVE_COMMENT_LATEST);
        }

        @Override
        public final void loadMoreComments(@Nullable PullStateUpdater updater) {

            // Without a post id there is nothing to request, so the updater gets an empty list at
            // once.
            if (TextUtils.isEmpty(requestSource.data.id)) {
                if (updater != null) {
                    updater.accept(Collections.EMPTY_LIST);
                }
                return;
            }
            FeedHost userInfoSync = getFeedManager().userInfoSync;
            String postId = requestSource.data.id;
            PageCallback callback = new PageCallback(this, updater);
            // If the endpoint check or checkReady fails, no request is sent from here. Both checks
            // receive the callback.
            if (FeedHost.checkEndpoint(userInfoSync.endpoint, callback)) {
                SocialApi apiCall = userInfoSync.apiFactory.create(userInfoSync.endpoint, userInfoSync.account);
                if (apiCall.checkReady(callback)) {
                    // Requests social/v1/comment/live_latest on the API base URI with the post id,
                    // post_type clip and num set to pageSize. The items are parsed with
                    // CommentData.PARSER and passed to PageCallback, which appends them. Every
                    // call sends the same parameters, so comments that come back already listed
                    // are skipped by id.
                    Uri.Builder builder = apiCall.baseUri();
                    builder.appendEncodedPath("social/v1/comment/live_latest").appendQueryParameter("post_id", postId)
                            .appendQueryParameter("post_type", "clip").appendQueryParameter("num", String.valueOf(pageSize));
                    SocialApi.Request request = apiCall.get(builder.build());
                    SocialApi.ResponseHandler handler =
                            new SocialApi.ResponseHandler<>(new ResponseParsers.Items<>(unnamed.CommentData.PARSER), callback);
                    apiCall.dispatcher.enqueue(request, handler, callback);
                }
            }
        }

        @Override
        public final void refreshComments(@Nullable RefreshCallback callback) {
        }
    }

    /**
     * Shows replies of the post in reply mode: new rows go to the top and there is no terms row.
     * Further pages are counted with pageIndex against totalCount.
     */
    public static final class RepliesAdapter extends LiveCommentAdapter {
        public final int pageSize;
        /**
         * pageIndex is the last page requested and starts at 1. totalCount is not set in this
         * class, so it stays 0 unless written from outside.
         */
        public int pageIndex;
        public int totalCount;

        @Override
        public final int getEmptyTextRes() {
            return StringIds.live_reply_comment_empty_text;
        }

        @Override
        public final boolean isReplyMode() {
            return true;
        }

        @Override
        public final boolean supportsPaging() {
            return false;
        }

        public RepliesAdapter(@NonNull KeyedEntry<ClipPost> source, @NonNull LiveCinemaFragment liveSource) {
            super(source, liveSource);

            var pageSizeConfig = FeedConfig.IntOption.LIVE_CINEMA_REQUEST_REPLIES_COMMENT_COUNT;
            pageSize = pageSizeConfig.read(FeedConfig.PREFS);
            pageIndex = 1;
        }

        @Override
        public final void addEmptyState() {
        }

        @Override
        public final void showContent() {
            super.showContent();
            getFeedManager().sendEvent(NewsUiElement.LIVE_COMMENT_REPLIES);
        }

        @Override
        public final void loadMoreComments(@Nullable PullStateUpdater callback) {
            if (!getFeedManager().userInfoSync.isLoggedIn()
                || TextUtils.isEmpty(requestSource.data.id)) {
                if (callback != null) {
                    callback.accept(Collections.emptyList());
                }
                return;
            }
            // Requests the next page only while the pages so far cover less than totalCount.
            // Example with pageSize 20 and totalCount 45: index 1 gives 20 < 45, so page 2 is
            // requested; index 2 gives 40 < 45, so page 3 is requested; index 3 gives 60, so the
            // callback gets an empty list. pageIndex moves forward before the request, and
            // PageCallback does not move it back on error.
            int maxPageIndex = pageIndex;
            if (maxPageIndex * pageSize < totalCount) {
                pageIndex = maxPageIndex + 1;
                getFeedManager().userInfoSync.loadLiveReplies(
                    requestSource.data.id,
                    pageIndex,
                    pageSize,
                    new PageCallback(this, callback));
            } else if (callback != null) {
                callback.accept(Collections.emptyList());
            }
        }

        @Override
        public final void refreshComments(@Nullable RefreshCallback callback) {
            // Needs a logged-in user and a post id; without either, the callback gets an empty
            // list and nothing is requested.
            if (!getFeedManager().userInfoSync.isLoggedIn()
                || TextUtils.isEmpty(requestSource.data.id)) {
                if (callback != null) {
                    callback.onLoaded(Collections.emptyList());
                }
                return;
            }
            String postId = requestSource.data.id;
            // Asks for page 1 again. On success, RepliesRefreshCallback resets pageIndex to 1 and
            // puts the comments at the top.
            getFeedManager().userInfoSync.loadLiveReplies(postId, 1, pageSize,
                new RepliesRefreshCallback(this, callback));
        }
    }

    /**
     * A row that shows the chat hint text with a highlighted part. Tapping that part opens the
     * post guide dialog, and closing the dialog accepts the terms and removes the terms row.
     */
    public final class ChatHintHolder extends ItemViewHolder {
        public ChatHintHolder(@NonNull View itemView) {
            super(itemView);

            final ViewUtils.HighlightSpan span = new ViewUtils.HighlightSpan(
                ContextColors.getColor(itemView.getContext(), ColorResources2.light_status_blue),
                0) {

                @Override
                public final void onClick(@NonNull View widget) {
                    var context = widget.getContext();
                    BaseDialog dialog = new PostGuideDialogFragment(true);
                    dialog.showInDialogQueue(context);
                    dialog.dismissListener = new TermsDialogDismissListener(this);
                }
            };

            TextView hintView = (StylingTextView) itemView.findViewById(ViewIds.live_chat_hint);
            hintView.setText(((TextFormatter.Formatter) null)
                .format(itemView.getResources().getString(StringIds.live_cinema_live_chat_hint),
                    new TextFormatter.Tag("<highlight>", "</highlight>", span)));
            Point offset = ViewUtils.toastOffset;
            hintView.setMovementMethod(new ViewUtils.ClickableSpanMovement());
        }
    }

    /**
     * One comment row. shouldAnimate asks the holder to play the highlight once. visible is set to
     * true by onShown and read by updateNewCommentHint.
     */
    public final class CommentListItem extends ViewportItem {
        /**
         * The factory chooses CommentHolder by comparing the requested view type with this value;
         * ChatTermItem and EmptyTextItem get their types in the same way.
         */
        public static final int viewType = RequestCodes2.nextRequestCode(null);
        @NonNull
        public final unnamed.CommentData comment;
        public boolean shouldAnimate;

        public CommentListItem(@NonNull unnamed.CommentData comment) {
            super(true);
            this.comment = comment;
        }

        /**
         * Fires onNewComment only the first time a row is shown and only if its id was not already
         * in seenIds. Later shows just keep visible true.
         */
        @Override
        public final void onShown() {
            if (!visible
                && !getFeedManager().userInfoSync.seenIds.contains(comment.id)) {
                getFeedManager().userInfoSync.seenIds.add(comment.id);
                if (listener != null) {
                    listener.onNewComment();
                }
            }
            visible = true;
        }

        @Override
        public final int getViewType() {
            return viewType;
        }
    }

    public final class CommentHolder extends ItemViewHolder {
        /** The adapter this row belongs to. */
        @NonNull
        public final LiveCommentAdapter adapter = LiveCommentAdapter.this;
        @NonNull
        public final SocialUserAvatarView avatar;
        @NonNull
        public final StylingTextView contentView;
        @NonNull
        public final View highlightView;
        @Nullable
        public ValueAnimator animator;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(ViewIds.user_name);
            avatar.setDisplayFollow(false);

            contentView = itemView.findViewById(ViewIds.content);
            highlightView = itemView.findViewById(ViewIds.bg_view);
        }

        @Override
        public final void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);

            if (!(item instanceof CommentListItem d1)) {
                return;
            }

            var user = d1.comment.user;

            // The text is the name part, then the reply part, then the content. Example: user Ann
            // replying to Bo with "hi" gives "Ann:  @Bo hi"; the title face covers 0 to 6 ("Ann:
            // ") and the accent color covers 6 to 10 ("@Bo "). With no user or no reply target,
            // that part is empty and its span has zero length.
            StringBuilder userNameBuilder = new StringBuilder();
            if (user != null) {
                avatar.bindUser(user);
                userNameBuilder.append(user.name).append(":  ");
            }

            StringBuilder replyNameBuilder = new StringBuilder();
            if (d1.comment.replyToUser != null) {
                replyNameBuilder.append("@").append(d1.comment.replyToUser.name).append(" ");
            }
            String allNames = StringAppender.concat(userNameBuilder.toString(),
                replyNameBuilder.toString()).toString();

            SpannableString display = new SpannableString(
                StringAppender.concat(allNames, d1.comment.content).toString());
            Object span = new CustomTypefaceSpan(titleTypeface);
            display.setSpan(span, 0, userNameBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            span = new ForegroundColorSpan(accentColor);
            display.setSpan(span, userNameBuilder.length(),
                userNameBuilder.length() + replyNameBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(display);

            // A tap starts a reply to this comment through a throttling wrapper; a long press goes
            // to CommentLongClickListener.
            itemView.setOnClickListener(ThrottledClickListener.wrap(new ReplyClickListener(d1.comment)));
            itemView.setOnLongClickListener(new CommentLongClickListener(this, d1.comment));

            // Hidden first so that a recycled view does not keep a highlight from an earlier row.
            highlightView.setVisibility(View.GONE);

            if (!d1.shouldAnimate) {
                return;
            }
            // Cleared before the animation starts so that rebinding the same row does not flash it
            // again.
            d1.shouldAnimate = false;
            // Only the animated fraction is used. HighlightFadeListener sets alpha to 1 minus that
            // fraction, fading the highlight from fully shown to clear over 1.5 seconds.
            animator = ValueAnimator.ofFloat(0.0f);
            animator.setDuration(1500L);
            animator.addUpdateListener(new HighlightFadeListener(this));

            var animListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(@NonNull Animator animator) {
                    highlightView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    highlightView.setAlpha(0.0f);
                    highlightView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {
                }

                @Override
                public void onAnimationStart(@NonNull Animator animator) {
                    highlightView.setVisibility(View.VISIBLE);
                }
            };
            animator.addListener(animListener);

            animator.start();
        }

        @Override
        public final void onUnbound() {
            // Cancelling triggers onAnimationCancel, which hides the highlight before the view is
            // reused.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            super.onUnbound();
        }
    }

    /**
     * Carries no data; its row hosts the chat terms hint.
     */
    public static final class ChatTermItem extends FeedItem2 {
        public static final int viewType = RequestCodes2.nextRequestCode(null);

        @Override
        public final int getViewType() {
            return viewType;
        }
    }

    /**
     * text is a string resource id, which EmptyTextHolder shows through setText(int).
     */
    public static final class EmptyTextItem extends FeedItem2 {
        public static final int viewType = RequestCodes2.nextRequestCode(null);
        public final int text;

        public EmptyTextItem(int text) {
            this.text = text;
        }

        @Override
        public final int getViewType() {
            return viewType;
        }
    }

    public static final class EmptyTextHolder extends ItemViewHolder {
        @NonNull
        public final StylingTextView textView;

        public EmptyTextHolder(@NonNull View itemView) {
            super(itemView);

            textView = (StylingTextView) itemView.findViewById(ViewIds.empty_text);
        }

        @Override
        public final void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);

            if (!(item instanceof EmptyTextItem d1)) {
                return;
            }
            textView.setText(d1.text);
        }
    }

    /**
     * Maps each item view type to its layout and holder; any type not matched falls back to a
     * comment row.
     */
    public final class CommentViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup root, int type) {
            if (type == CommentListItem.viewType) {
                var view = LayoutInflater.from(root.getContext())
                    .inflate(LayoutIds.item_live_cinema_comment_layout, root, false);
                return new CommentHolder(view);
            } else if (type == EmptyTextItem.viewType) {
                var view = LayoutInflater.from(root.getContext())
                    .inflate(LayoutIds.item_live_comment_empty_layout, root, false);
                return new EmptyTextHolder(view);
            } else if (type == ChatTermItem.viewType) {
                var view = LayoutInflater.from(root.getContext())
                    .inflate(LayoutIds.item_live_cinema_chat_term, root, false);
                return new ChatHintHolder(view);
            }
            // Default to comment holder
            var view = LayoutInflater.from(root.getContext())
                .inflate(LayoutIds.item_live_cinema_comment_layout, root, false);

            return new CommentHolder(view);
        }
    }
    /** Told when a refresh of the list is done, with the comments it loaded (empty when none could be). */
    public interface RefreshCallback {
        void onLoaded(@NonNull List<unnamed.CommentData> comments);
    }

    /** Keeps the title's new-comment hint and the empty row in step with the rows. */
    public static final class ItemsChangeListener implements ItemSource.Listener {
        @NonNull
        public final LiveCommentAdapter adapter;

        public ItemsChangeListener(@NonNull LiveCommentAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
            adapter.updateNewCommentHint();
        }

        @Override
        public void onItemsRemoved(int index, int removed) {
            adapter.updateNewCommentHint();
            // Once the last comment is gone the empty row comes back.
            ThreadUtils.postToMainThread(new TypedRunnable(adapter, 4));
        }

        @Override
        public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
            adapter.updateNewCommentHint();
        }
    }

    /** Sorts comments by creation time; kind 1 puts the newest first, any other kind the oldest. */
    public static final class CommentComparator implements java.util.Comparator<unnamed.CommentData> {
        public final int kind;

        public CommentComparator(int kind) {
            this.kind = kind;
        }

        @Override
        public int compare(unnamed.CommentData first, unnamed.CommentData second) {
            // Long.compare orders the two times without the overflow that subtracting them could
            // cause.
            return kind == 1 ? Long.compare(second.createdTime, first.createdTime)
                    : Long.compare(first.createdTime, second.createdTime);
        }
    }

    /** One loaded page of comments: added below the rows shown, then handed to the updater (an empty list on failure). */
    public static final class PageCallback implements FeedAdapter.ApiCallback<Object> {
        @NonNull
        public final LiveCommentAdapter adapter;
        @Nullable
        public final PullStateUpdater updater;

        public PageCallback(@NonNull LiveCommentAdapter adapter, @Nullable PullStateUpdater updater) {
            this.adapter = adapter;
            this.updater = updater;
        }

        @Override
        public void onSuccess(Object result) {
            List<unnamed.CommentData> comments = (List<unnamed.CommentData>) result;
            // addComments filters and sorts whatever list it receives, so it gets a copy. The
            // updater receives the page as loaded, including comments from removed users and
            // comments already listed.
            adapter.addComments(new ArrayList<>(comments), false);
            if (updater != null) {
                updater.accept(comments);
            }
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            if (updater != null) {
                updater.accept(Collections.emptyList());
            }
        }
    }

    /** A refresh of the replies: page 1 again, its comments put on top, then the caller is told. */
    public static final class RepliesRefreshCallback implements FeedAdapter.ApiCallback<Object> {
        @NonNull
        public final RepliesAdapter adapter;
        @Nullable
        public final RefreshCallback callback;

        public RepliesRefreshCallback(@NonNull RepliesAdapter adapter, @Nullable RefreshCallback callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object result) {
            List<unnamed.CommentData> comments = (List<unnamed.CommentData>) result;
            // Resetting to 1 makes loadMoreComments continue from page 2 after a refresh; rows
            // from page 1 that are already listed are skipped by id.
            adapter.pageIndex = 1;
            adapter.addComments(new ArrayList<>(comments), true);
            if (callback != null) {
                callback.onLoaded(comments);
            }
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            if (callback != null) {
                callback.onLoaded(Collections.emptyList());
            }
        }
    }

    /** The chat terms were shown and closed: they count as accepted and their row leaves the list. */
    public final class TermsDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
        @NonNull
        public final Object span;

        public TermsDialogDismissListener(@NonNull Object span) {
            this.span = span;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            ChatTermsManager.getInstance().setAccepted();
            // Walks from the end so that removing a row does not shift rows not yet visited.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof ChatTermItem) {
                    removeItems(i, 1);
                }
            }
        }
    }

    /** A tap on a comment row starts a reply to it on the live page. */
    public final class ReplyClickListener implements View.OnClickListener {
        @NonNull
        public final unnamed.CommentData comment;

        public ReplyClickListener(@NonNull unnamed.CommentData comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            liveSource.setReplyTarget(comment);
            if (liveSource.commentInput != null) {
                // Fills the input with replyPrefix, puts the cursor after it and focuses the
                // field, so the user types straight into the reply.
                liveSource.commentInput.setText(liveSource.replyPrefix);
                liveSource.commentInput.setSelection(liveSource.replyPrefix.length());
                liveSource.commentInput.requestFocus();
            }
        }
    }

    /** Fades the highlight of a comment just posted out over the animation. */
    public static final class HighlightFadeListener implements ValueAnimator.AnimatorUpdateListener {
        @NonNull
        public final CommentHolder holder;

        public HighlightFadeListener(@NonNull CommentHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            // Example: at fraction 0.25 the alpha is 0.75, and at the end it is 0, matching what
            // onAnimationEnd sets.
            holder.highlightView.setAlpha(1f - animation.getAnimatedFraction());
        }
    }
}
