/*
 * A bottom toolbar for an article page follows one browser tab and finds that tab's article
 * through the news feed backend. It shows share, comment, picture-comment, like and dislike
 * controls with a comment count. It switches between a compact bar and an expanded edit mode in
 * which only the comment editor is visible. Tab and article events reach it through an inner
 * subscriber on the event dispatcher; most of them call refreshForTab, which binds the article to
 * the editor and reaction buttons and asks for its comment count once per binding. onFinishInflate
 * fills the view fields, so it must run before the other methods, and post-listener registration
 * follows window attach and detach.
 */
package com.opera.android.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.ArticleChangeEvent;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.BrowserTab;
import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.feednews.FeedNewsBrowserPage;
import com.opera.android.hints.ButtonHint;
import com.opera.android.hints.HintManager;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.CommentsAvailability;
import unnamed.GifSelectedEvent;
import unnamed.ArticleRefreshEvent;
import unnamed.ViewUtils;
import unnamed.LikeStateChangedEvent;
import unnamed.ViewIds;
import unnamed.MediaInfo;
import unnamed.Subscribe;
import unnamed.ThrottledClickListener;
import unnamed.DeviceInfo;
import unnamed.DimenIds;
import unnamed.ThreadUtils;
import unnamed.WrapperHolder;
import unnamed.ReactionButtons;
import unnamed.UriHolder;
import unnamed.StringIds;
import unnamed.CommentCountCallback;
import com.opera.android.browser.TabNavigatedEvent;
import unnamed.CommentItem;
import unnamed.NewsUiElement;
import unnamed.ArticleLoadedEvent;
import unnamed.ReactionUpdateEvent;
import unnamed.HintDismissEvent;
import unnamed.ArticleReadyEvent;
import unnamed.DrawableResources;
import unnamed.CommentData;
import unnamed.PermissionManager;
import unnamed.FeedHolder2;
import unnamed.FeedCommentToolbarListener;
import unnamed.SharePromptTracker;
import unnamed.CommentEditModeEvent;
import unnamed.DarkModeUtils;
import unnamed.SharePromptMode;
import unnamed.FeedHost;

public class FeedNewsCommentToolBar extends PrivateLinearLayout implements View.OnClickListener, EditCommentLayout.CommentListener, FeedHost.PostListener {

    /**
     * Pixel height of the collapsed toolbar, read once when the class loads; setEditMode(false)
     * puts the height back to this value.
     */
    public static final int commentToolbarHeight;

    static {
        Resources resources = App.appContext.getResources();
        commentToolbarHeight = resources.getDimensionPixelSize(DimenIds.comment_toolbar_height);
    }

    /**
     * Registered in onFinishInflate for the READ_EXTERNAL_STORAGE permission that the
     * picture-comment button requests.
     */
    @NonNull
    public final FeedCommentToolbarListener permissionListener;
    @NonNull
    public View shareButtonContainer;
    @Nullable
    public ImageView shareImage;
    @NonNull
    public StylingImageButton commentButton;
    @NonNull
    public StylingTextView commentCount;
    @NonNull
    public View picCommentButton;
    @NonNull
    public EditCommentLayout editCommentLayout;
    @NonNull
    public View fakeEditCommentLayout;
    /**
     * onClick casts this to FeedNewsBrowserPage when sharing, so a delegate set here must be of
     * that type for the share button to work.
     */
    @Nullable
    public Delegate delegate;
    /**
     * The tab whose events this toolbar handles; every EventHandler method except the GIF and
     * picture handlers compares its event tab with this by identity and ignores other tabs.
     */
    @Nullable
    public BrowserTab currentTab;
    /**
     * Set by a load from the server without error and used up by the next ArticleReadyEvent for
     * the same tab, which then forces a refresh; setTab clears it.
     */
    public boolean pendingRefresh;
    /**
     * Limits the comment-count request to one per bound article; refreshForTab clears it whenever
     * it binds a new article.
     */
    public boolean commentsRequested;
    @NonNull
    public View dislikeButtonContainer;
    @NonNull
    public View likeButtonContainer;
    @NonNull
    public View commentContainer;
    @NonNull
    public ReactionButtons reactionButtons;
    /**
     * Created and registered only once, because onFinishInflate checks for null first, so the
     * dispatcher never holds two subscribers for one toolbar.
     */
    @Nullable
    public EventHandler eventSubscriber;
    /**
     * Also passed to ReactionButtons as its like count view, and hidden with the other controls in
     * edit mode.
     */
    public TextView likeCount;

    public FeedNewsCommentToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.permissionListener = new FeedCommentToolbarListener(this);
    }

    /**
     * Returns null when there is no tab or the tab has no article data; otherwise it returns
     * whatever the backend's findArticle gives for that data.
     */
    @Nullable
    private NewsArticle getCurrentArticleOfTab() {
        BrowserTab browserTab = this.currentTab;
        if (browserTab == null) {
            return null;
        } else {
            ArticleData raw = browserTab.getArticleData();
            if (raw == null) {
                return null;
            } else {
                NewsFeedBackend newsFeedBackend = App.appState().getNewsFeedBackend();
                return newsFeedBackend.findArticle(raw);
            }
        }
    }

    /**
     * The editor holds the bound article; getArticle and isDifferentArticle read it back from
     * there, so this is the only place where the binding is stored.
     */
    private void setArticleEntity(@Nullable NewsArticle article) {
        this.editCommentLayout.setArticleEntity(article);
    }

    /**
     * EditCommentLayout calls this when focus changes, so focusing the text field expands the bar
     * and losing focus collapses it.
     */
    @Override
    public final void onFocusStateChanged() {
        boolean hasFocus = this.editCommentLayout.commentEditText.hasFocus();
        this.setEditMode(hasFocus);
    }

    /**
     * Post changes for other articles are ignored; only the bound article's count badge is
     * updated.
     */
    @Override
    public final void onPostChanged(@NonNull String articleId) {
        if (!this.isDifferentArticle(articleId)) {
            this.updateCommentCount();
        }
    }

    @Override
    public final void onPostRemoved(@NonNull String articleId) {
        if (!this.isDifferentArticle(articleId)) {
            this.updateCommentCount();
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null id with no article bound counts as the
     * same article and returns false.
     */
    public final boolean isDifferentArticle(@Nullable String articleId) {
        NewsArticle article = this.editCommentLayout.getArticle();
        return !TextUtils.equals(articleId, article == null ? null : article.identifier.id);
    }

    @Override
    public final void onSendComment(CommentItem commentItem, CommentData.Origin replyData, String text, MediaInfo mediaInfo, boolean isSyncSquadSelected) {
    }

    /**
     * true hides share, comment, reactions, like count and the fake editor, shows the real editor,
     * and uses a transparent background and wrap_content height; false reverses this, using colour
     * -1 (opaque white as an ARGB int) and commentToolbarHeight.
     */
    public final void setEditMode(boolean hideStatus) {
        this.shareButtonContainer.setVisibility(hideStatus ? GONE : VISIBLE);
        int visibility = hideStatus ? GONE : VISIBLE;
        this.commentContainer.setVisibility(visibility);
        visibility = hideStatus ? GONE : VISIBLE;
        this.dislikeButtonContainer.setVisibility(visibility);
        visibility = hideStatus ? GONE : VISIBLE;
        this.likeButtonContainer.setVisibility(visibility);
        visibility = hideStatus ? GONE : VISIBLE;
        this.likeCount.setVisibility(visibility);
        visibility = hideStatus ? GONE : VISIBLE;
        this.fakeEditCommentLayout.setVisibility(visibility);
        visibility = hideStatus ? VISIBLE : GONE;
        this.editCommentLayout.setVisibility(visibility);
        int color = hideStatus ? 0 : -1;
        this.setBackgroundColor(color);

        // Layout params are null until the view has params from a parent; in that case only
        // visibility and background change, and no height change or CommentEditModeEvent is sent.
        ViewGroup.LayoutParams pp = this.getLayoutParams();
        if (pp != null) {
            pp.height = hideStatus ? ViewGroup.LayoutParams.WRAP_CONTENT : commentToolbarHeight;
            EventDispatcher2.post(new CommentEditModeEvent(hideStatus));
            this.setLayoutParams(pp);
        }
    }

    @Nullable
    public NewsArticle getArticle() {
        return this.editCommentLayout.getArticle();
    }

    @NonNull
    public EditCommentLayout getEditCommentLayout() {
        return this.editCommentLayout;
    }

    /**
     * Without an article the count is 0. A count of 150 shows "99+" and 42 shows "42". Zero hides
     * the badge; any other count makes the badge match the comment button's visibility.
     */
    public final void updateCommentCount() {
        int count = 0;

        final NewsArticle article = this.getArticle();
        if (article != null) {
            count = article.commentCount;
        }

        final String countText = (count > 99) ? "99+" : String.valueOf(count);
        commentCount.setText(countText);
        commentCount.setVisibility((count == 0) ? GONE : commentButton.getVisibility());
    }

    /**
     * Chooses the dark or light share background and icon from the current dark mode; it also runs
     * on configuration changes so a theme switch takes effect, and it refreshes the reaction
     * buttons.
     */
    public final void updateShareButton() {
        if (!(shareImage == null)) {
            final boolean isNightMode = DarkModeUtils.isDarkMode(getContext());
            final int shareButtonBackground = isNightMode ? DrawableResources.share_button_round_bg_dark_mode :
                    DrawableResources.share_button_round_bg;
            final int shareButtonDrawable = isNightMode ? DrawableResources.ic_share_button_dark_mode :
                    DrawableResources.ic_share_button;
            shareImage.setBackgroundResource(shareButtonBackground);
            shareImage.setImageResource(shareButtonDrawable);
        }

        ReactionButtons buttons = this.reactionButtons;
        buttons.refresh();
    }

    /**
     * With forced true the article is always bound again. Otherwise it is bound again only when
     * the tab's article and the bound one differ: the tab has none but one is bound, the tab has
     * one and none is bound, or their ids differ. If both are null, nothing is bound.
     */
    public final void refreshForTab(boolean forced) {
        NewsArticle article = this.getCurrentArticleOfTab();
        boolean needsArticleEntityUpdate = forced;
        if (!forced) {
            boolean articleChanged;
            NewsArticle providedArticleEntity = this.editCommentLayout.getArticle();
            if (article == null && providedArticleEntity != null) {
                articleChanged = true;
                needsArticleEntityUpdate = articleChanged;
            } else {
                if (article != null) {
                    articleChanged = (providedArticleEntity == null);
                    // When nothing is bound, articleChanged is true and short-circuits the OR, so
                    // the id of the null bound article is never read.
                    needsArticleEntityUpdate = articleChanged || !TextUtils.equals(article.identifier.id, providedArticleEntity.identifier.id);
                }
            }
        }

        if (needsArticleEntityUpdate) {
            // Cleared so that the newly bound article gets its own comment-count request further
            // down.
            this.commentsRequested = false;

            // A non-forced rebind hides the old article's count until the new count arrives; a
            // forced refresh keeps the badge as it is.
            if (!forced) {
                this.commentCount.setVisibility(GONE);
            }

            // This reads the article bound before the rebind below, so edit mode is left whenever
            // a previously bound article is replaced by another or removed.
            final NewsArticle article_ = this.getArticle();
            if (article_ != null && (article == null || !TextUtils.equals(article_.identifier.id, article.identifier.id))) {
                this.setEditMode(false);
            }

            setArticleEntity(article);

            // A new article is handed to the reaction buttons; with no article, the like and
            // dislike states and the count's selection are cleared.
            if (article != null) {
                ReactionButtons buttons = this.reactionButtons;
                buttons.article = article;
                buttons.refresh();
            } else {
                ReactionButtons buttons = this.reactionButtons;
                buttons.setDisliked(false);
                buttons.setLiked(false);

                TextView likeCount = buttons.countView;
                if (likeCount != null) {
                    likeCount.setSelected(false);
                }
            }
        }

        // The count is requested only after the tab has finished loading, comments are available
        // and an article is bound; commentsRequested stops later refreshes from asking again for
        // the same article.
        if (currentTab != null && !currentTab.isLoading() && !commentsRequested && CommentsAvailability.isAvailable() && getArticle() != null) {
            commentsRequested = true;
            if (getArticle() != null) {
                final String postId = getArticle().identifier.id;
                // The callback gets this toolbar and the post id, so it can be matched to the
                // article that was bound when the request was made.
                App.appState().getNewsFeedBackend().userInfoSync.loadCommentCount(postId, new CommentCountCallback(this, postId));
            } else {
                updateCommentCount();
            }
            currentTab.onCommentsRequested();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed in onDetachedFromWindow, so post callbacks only reach a toolbar
        // that is attached to a window.
        App.appState().getNewsFeedBackend().userInfoSync.postListeners.addObserver(this);
    }

    /**
     * Handles a click based on which view was clicked: share, the comment button or count, the
     * fake editor, or the picture button; clicks on any other view do nothing.
     */
    @Override
    public final void onClick(View view) {
        if (view == shareButtonContainer) {
            Handler handler = ThreadUtils.mainHandler;
            if (App.sharePromptTracker == null) {
                App.sharePromptTracker = new SharePromptTracker();
            }
            SharePromptTracker appVar = App.sharePromptTracker;
            appVar.getClass();

            // Hides the share-button hint before sharing, using the same hide event that
            // onShareRequested uses.
            EventDispatcher2.post(new ButtonHint.ShowEvent(false, null, null, HintManager.HintType.ARTICLE_DETAIL_COMMENT_BAR_SHARE_BUTTON, null, null));

            if (this.delegate != null) {
                FeedbackOrigin origin = FeedbackOrigin.COMMENT_OF_BOTTOM;
                FeedNewsBrowserPage page = (FeedNewsBrowserPage) this.delegate;
                page.shareArticle(origin);
                NewsUiElement icon = NewsUiElement.TOP_NEWS_ICON;
                // Gives "feed_news_comment_toolbar_share" as the tracking name.
                String trackingName = "feed_news_comment_toolbar_" + "SHARE".toLowerCase();
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                NewsUiElement element = NewsUiElement.FEED_NEWS_COMMENT_TOOLBAR;
                backend.feedbackTracker.sendDownloadResult(element, trackingName, false);
            }
        } else if (view != commentButton && view != commentCount) {
            if (view == fakeEditCommentLayout) {
                setEditMode(true);
                {
                    EditCommentLayout editLayout = this.editCommentLayout;
                    // The composer is reset only when reply data is set, so opening the editor
                    // from the bar does not continue a reply.
                    if (editLayout.replyData != null) {
                        editLayout.resetComposer();
                    }
                }
                this.editCommentLayout.showCommentPost();
                NewsUiElement icon = NewsUiElement.TOP_NEWS_ICON;
                // Gives "feed_news_comment_toolbar_edit_comment_view_click" as the tracking name.
                String trackingName = "feed_news_comment_toolbar_" + "EDIT_COMMENT_VIEW_CLICK".toLowerCase();
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                NewsUiElement element = NewsUiElement.FEED_NEWS_COMMENT_TOOLBAR;
                backend.feedbackTracker.sendDownloadResult(element, trackingName, false);
            } else if (view == picCommentButton) {
                // A view that is not attached to an Activity cannot start the picker or ask for a
                // permission, so the click is ignored.
                Activity activity = ViewUtils.getActivity(view);
                if (activity == null) {
                    return;
                }
                App.featureFlags().getClass();
                String permission = "android.permission.READ_EXTERNAL_STORAGE";
                // If the permission is already granted, the image picker opens at once; if not, a
                // permission request is made instead, and permissionListener is registered for the
                // same permission.
                if (PermissionManager.isGranted(permission)) {
                    DeviceInfo.pickImage(activity, 2);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, 258);
                }
            }
        } else {
            // Reached by both the comment button and the count badge; with an article bound, it
            // posts a FeedHolder2 event for that article.
            this.editCommentLayout.resetComposer();
            NewsArticle article = this.getArticle();
            if (article != null) {
                EventDispatcher2.post(new FeedHolder2(article));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateShareButton();
    }

    @Override
    public final void onDetachedFromWindow() {
        App.appState().getNewsFeedBackend().userInfoSync.postListeners.removeObserver(this);
        super.onDetachedFromWindow();
    }

    /**
     * Finds every child view by id and sets the click listeners; the fields marked NonNull are
     * only set here. The bar starts collapsed and themed, and the event subscriber and permission
     * listener are registered.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        commentContainer = findViewById(ViewIds.comment_container);
        commentButton = findViewById(ViewIds.comment_button);
        commentButton.setOnClickListener(this);

        commentCount = (StylingTextView) findViewById(ViewIds.comment_count);
        commentCount.setOnClickListener(this);
        shareButtonContainer = findViewById(ViewIds.share_button_container);

        // Only the share button goes through ThrottledClickListener.throttle; the other buttons
        // use this as their listener directly.
        shareButtonContainer.setOnClickListener(ThrottledClickListener.throttle(this));
        this.shareImage = findViewById(ViewIds.share_image);
        editCommentLayout = (EditCommentLayout) findViewById(ViewIds.edit_comment_layout);

        // A resource id of 0 removes the editor's own background.
        editCommentLayout.setBackgroundResource(0);
        // Subscribes to the editor's CommentListener callbacks, such as onFocusStateChanged.
        editCommentLayout.commentListeners.addObserver(this);
        fakeEditCommentLayout = findViewById(ViewIds.fake_edit_comment_layout);

        fakeEditCommentLayout.setOnClickListener(this);
        StylingImageView addCommentIcon = (StylingImageView) findViewById(ViewIds.add_comment_icon);
        StylingTextView commentText = (StylingTextView) findViewById(ViewIds.comment_text);

        picCommentButton = findViewById(ViewIds.pic_comment_button);
        picCommentButton.setOnClickListener(this);

        dislikeButtonContainer = findViewById(ViewIds.dislike_button_container);
        likeButtonContainer = findViewById(ViewIds.like_button_container);
        likeCount = findViewById(ViewIds.like_count);
        // The like count view is shared with this class so that setEditMode can hide it.
        reactionButtons = new ReactionButtons(
                (StylingImageButton) findViewById(ViewIds.dislike_button),
                (StylingImageButton) findViewById(ViewIds.like_button),
                findViewById(ViewIds.dislike_button_effect),
                findViewById(ViewIds.like_button_effect),
                (TextView) findViewById(ViewIds.dislike_count),
                likeCount,
                null,
                null,
                ReactionButtons.Style.COMMENT_TOOL_BAR,
                NewsUiElement.FEED_NEWS_COMMENT_TOOLBAR
        );

        // The bar starts collapsed, which also sets its height to commentToolbarHeight when layout
        // params exist.
        setEditMode(false);

        updateShareButton();

        if (eventSubscriber == null) {
            eventSubscriber = new EventHandler();
            EventDispatcher2.register(eventSubscriber);
        }

        App.featureFlags().addPermissionListener("android.permission.READ_EXTERNAL_STORAGE", this.permissionListener);
    }

    public void setDelegate(@NonNull Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Setting the same tab again does nothing. A new tab clears pendingRefresh, so a load in the
     * old tab cannot force a refresh here. A null tab keeps the current binding.
     */
    public void setTab(@Nullable BrowserTab tab) {
        if (this.currentTab == tab) {
            return;
        }

        this.currentTab = tab;
        this.pendingRefresh = false;

        if (tab != null) {
            this.refreshForTab(false);
        }
    }

    public interface Delegate {
    }

    /**
     * Event subscriber registered by onFinishInflate. The tab-bound handlers ignore events for
     * other tabs, and most of them end in a non-forced refreshForTab.
     */
    public final class EventHandler {

        /**
         * Only accepted selections are used; the bar expands, the GIF is attached to the editor
         * and the post controls are shown. This handler does not check the tab.
         */
        @Subscribe
        public void onGifSelected(GifSelectedEvent event) {
            if (!event.accepted) {
                return;
            }
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            toolbar.setEditMode(true);
            {
                FeedNewsCommentToolBar.this.editCommentLayout.setGif(event.gif);
            }
            toolbar.editCommentLayout.showCommentPost();
        }

        /**
         * Works like onGifSelected for picked images: wrappers that are not handled are ignored,
         * and no tab check is made.
         */
        @Subscribe
        public void onPicSelected(UriHolder wrapper) {
            if (!wrapper.handled) {
                return;
            }
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            toolbar.setEditMode(true);
            {
                FeedNewsCommentToolBar toolbar2 = FeedNewsCommentToolBar.this;
                {
                    EditCommentLayout layout = toolbar2.editCommentLayout;
                    layout.setPicData(wrapper.uri);
                }
            }
            toolbar.editCommentLayout.showCommentPost();
        }

        /**
         * Updates the reactions only for the active tab and only when the pushed article's id
         * matches the bound one; the null check on getArticle comes before the id comparison.
         */
        @Subscribe
        public void onPushReceived(@NonNull ReactionUpdateEvent event) {
            final FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab == null || !toolbar.currentTab.isActive() || toolbar.getArticle() == null ||
                    !event.article.identifier.id.equals(toolbar.getArticle().identifier.id)) {
                return;
            }
            toolbar.reactionButtons.onArticleUpdated();
        }

        /**
         * Shows the share prompt hint on the share button for the current tab, at most once per
         * article as recorded by SharePromptTracker. It first hides the share hint, dismisses
         * other hints and cancels any pending prompt, then shows the hint and records it.
         */
        @Subscribe
        public void onShareRequested(@NonNull WrapperHolder event) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            BrowserTab currentTab = toolbar.currentTab;
            if (currentTab == null) {
                return;
            } else {
                if (currentTab != event.tab) {
                    return;
                }
            }
            Handler handler = ThreadUtils.mainHandler;
            if (App.sharePromptTracker == null) {
                App.sharePromptTracker = new SharePromptTracker();
            }
            SharePromptTracker appVar = App.sharePromptTracker;
            Context context = toolbar.getContext();
            View anchor = toolbar.shareButtonContainer;

            BrowserTab currentTab_ = toolbar.currentTab;
            ArticleData data = currentTab_.getArticleData();
            // The prompt was already shown for this article, so no hint is shown.
            if (appVar.wasShown(data)) {
                return;
            }

            // Hide any share hint that is already showing
            EventDispatcher2.post(new ButtonHint.ShowEvent(false, null, null, HintManager.HintType.ARTICLE_DETAIL_COMMENT_BAR_SHARE_BUTTON, null, null));

            EventDispatcher2.post(new HintDismissEvent());

            ThreadUtils.cancelOnMainThread(appVar.pendingPrompt);

            String share_prompt_hint_label = context.getString(StringIds.share_prompt_hint_label);
            EventDispatcher2.post(new ButtonHint.ShowEvent(true, currentTab_, anchor,
                    HintManager.HintType.ARTICLE_DETAIL_COMMENT_BAR_SHARE_BUTTON, share_prompt_hint_label, null));
            // Recorded against the article id so that wasShown blocks a second prompt for it.
            appVar.recordShown(SharePromptMode.HINT, data.articleId);
        }

        @Subscribe
        public void onArticleEvent(@NonNull TabNavigatedEvent event) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab != event.tab) {
                return;
            }
            toolbar.refreshForTab(false);
        }

        /**
         * A failed load leaves pendingRefresh unchanged, so the next ready event does not force a
         * refresh.
         */
        @Subscribe
        public void onArticleLoadedFromServer(@NonNull ArticleLoadedEvent data) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab != data.tab) {
                return;
            }
            if (data.error == null) {
                toolbar.pendingRefresh = true;
            }
        }

        @Subscribe
        public void onArticleReady(@NonNull ArticleReadyEvent event) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab != event.tab) {
                return;
            }
            // Cleared before the refresh, so each successful load forces at most one refresh, even
            // if several ready events follow.
            if (toolbar.pendingRefresh) {
                toolbar.pendingRefresh = false;
                toolbar.refreshForTab(true);
            }
        }

        /**
         * A refresh of the article can change its binding, so the toolbar is compared and bound
         * again if needed.
         */
        @Subscribe
        public void onArticleRefresh(@NonNull ArticleRefreshEvent data) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab != data.tab) {
                return;
            }
            toolbar.refreshForTab(false);
        }

        /**
         * A change in like state goes through a non-forced refreshForTab, like the other tab
         * events.
         */
        @Subscribe
        public void onLikeStateChanged(@NonNull LikeStateChangedEvent data) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab != data.tab) {
                return;
            }
            toolbar.refreshForTab(false);
        }

        /**
         * Article changes in the followed tab bind the new article to the toolbar unless its id
         * matches the one already bound.
         */
        @Subscribe
        public void onArticleChange(@NonNull ArticleChangeEvent data) {
            FeedNewsCommentToolBar toolbar = FeedNewsCommentToolBar.this;
            if (toolbar.currentTab != data.tab) {
                return;
            }
            toolbar.refreshForTab(false);
        }
    }
}
