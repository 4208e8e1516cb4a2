/*
 * Shows one news article loaded in a browser tab, together with its action bar, the bottom comment
 * bar or plain bottom bar (both inflated lazily from view stubs), a dimming cover and a podcast
 * player container. bindTab is the entry point: it records the page type, keeps the tab unless the
 * url is a UI news url, starts the saved-state and reaction lookups, and then bindArticle fills
 * the action bar with publisher data and asks for the following state. The flags isSaved, isLiked
 * and isFollowing are filled by asynchronous callbacks. Those callbacks come back through the
 * static helpers, which only apply a result while the same ArticleData object is still shown. User
 * actions such as share, favorite, follow, save and report reach the page through its delegate
 * methods, and most of them do nothing unless isArticleReady holds.
 */
package com.opera.android.feednews;

import android.content.Context;
import android.net.Uri;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.BackHandlerRegistry;
import com.opera.android.Dimmer;
import com.opera.android.EventDispatcher2;
import com.opera.android.PageHost;
import com.opera.android.SystemBarTheme;
import com.opera.android.bar.FeedNewsBrowserPageBottomBar;
import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.custom_views.LayoutDirectionRelativeLayout;
import com.opera.android.custom_views.ProgressBar;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.feedback.InAppropriatePopup;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.utilities.StringUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import unnamed.ActionBarHolder;
import unnamed.ApiResult;
import unnamed.AutoScrollTask;
import unnamed.BottomBarInflateListener;
import unnamed.ClickHandler2;
import unnamed.CloseTabEvent;
import unnamed.CommentBarInflateListener;
import unnamed.CommentsFeature;
import unnamed.Consumer2;
import unnamed.ActionRunnable4;
import unnamed.DelayedRunnable;
import unnamed.DialogBuilder2;
import unnamed.DimenIds;
import unnamed.DragContainer;
import unnamed.DrawableResources;
import unnamed.ErrorReporter;
import unnamed.FavoriteAfterLoginRunnable;
import unnamed.FeedConfigProvider;
import unnamed.FeedbackReason;
import unnamed.FeedbackTracker;
import unnamed.FollowButtonUpdate;
import unnamed.FollowingStateCallback;
import unnamed.ImageUtils;
import unnamed.LayoutIds;
import unnamed.ListenerHub;
import unnamed.LoggedException;
import unnamed.NewsShareDialog;
import unnamed.NewsUrlUtils;
import unnamed.PageDragSlideDelegate;
import unnamed.ReactionResponseParser;
import unnamed.DispatchTask;
import unnamed.FragmentTransitionCallback;
import unnamed.ReactionState;
import unnamed.ReactionStateCallback;
import unnamed.ReactionType;
import unnamed.AbuseReportListener;
import unnamed.ResponseParsers;
import unnamed.DbRunnable;
import unnamed.SavedPagesListener;
import unnamed.SavedStateCallback;
import unnamed.ShareManager;
import unnamed.ShareReportCallback;
import unnamed.ShareSettings;
import unnamed.SheetHost;
import unnamed.SheetManager;
import unnamed.SocialAccount;
import unnamed.FeedAdapter;
import unnamed.SocialApi;
import unnamed.FeedHost;
import unnamed.SocialEndpoint;
import unnamed.StringIds;
import unnamed.StringConcat;
import unnamed.ThreadUtils;
import unnamed.ThrottledClickListener;
import unnamed.Toast2;
import unnamed.ViewActionCallback;
import unnamed.ViewIds;

/**
 * Acts as the delegate of the comment toolbar and the bottom bar, as a back handler, as a page
 * host listener, and as a listener for the favorite sheet and the dimmer. Its public fields are
 * read and written by the helper objects it creates with this, such as ActionBarHolder and the
 * stub inflate listeners.
 */
public class FeedNewsBrowserPage extends LayoutDirectionRelativeLayout implements FeedNewsCommentToolBar.Delegate, FeedNewsBrowserPageBottomBar.Delegate, BackHandlerRegistry.BackHandler, PageHost.Listener, OnSavedToFavoriteSheet.Listener, Dimmer.Listener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Created in onFinishInflate. bindArticle and setFollowingState dereference it without a
     * check, so both must only run after inflation has finished.
     */
    public ActionBarHolder actionBarHolder;
    /** The page's observer of the settings, its layout listener and its ad container, dropped when its fragment goes. */
    @Nullable
    public com.opera.android.settings.SettingsManager.Observer settingsObserver;
    @Nullable
    public com.opera.android.LayoutListeners.Listener layoutListener;
    @Nullable
    public ViewGroup adContainer;
    /**
     * Each time updateToolbarVisibility runs, it shows or hides this stub. Making a ViewStub
     * visible inflates it and fires the CommentBarInflateListener registered in onFinishInflate.
     * Once the stub has inflated, later visibility calls apply to the inflated view.
     */
    public ViewStub bottomCommentBarStub;
    /**
     * Null-checked at each use here, because the comment bar may not have been inflated yet.
     */
    @Nullable
    public FeedNewsCommentToolBar commentToolBar;
    public ViewStub bottomBarStub;
    @Nullable
    public FeedNewsBrowserPageBottomBar bottomBar;
    public Dimmer coverView;
    public ViewGroup podcastPlayerContainer;
    /**
     * The bound tab. All article lookups go through it. It is null before the first bind, and
     * bindTab also sets it to null when the bound url is a UI news url.
     */
    @Nullable
    public BrowserTab currentPage;
    /**
     * Id of the article for which loadArticleComments last ran. It stops the same article's state
     * from being fetched again on each rebind.
     */
    @Nullable
    public String currentArticleId;
    /**
     * Set by onSavedStateLoaded once the reading-list lookup returns a row id. While it is true,
     * requestArticleInfo does not save again and prefetchArticleIfNeeded skips the lookup.
     */
    public boolean isSaved;
    /**
     * Liked state of the current article. onReactionStateLoaded sets it, and a successful favorite
     * request flips it. It is also passed to the share popups.
     */
    public boolean isLiked;
    /**
     * At most one toast is tracked. Any earlier one is dismissed before a new save toast is shown,
     * and sharing or reporting dismisses and clears it.
     */
    @Nullable
    public Toast2 pendingToast;
    /**
     * Blocks a second follow or unfollow request until the backend callback of the first one
     * clears it.
     */
    public boolean isFollowInProgress;
    /**
     * Updated optimistically: followPublisher flips it before the request is sent, and flips it
     * back if the request fails.
     */
    public boolean isFollowing;
    @Nullable
    public Consumer2<Void> showTextSizePanelCallback;
    @Nullable
    public Browser.Type pageType;
    /**
     * Together with isLoading and isReady, this flag gates updateToolbarVisibility. The toolbars
     * are only changed while isReady is true and isLoading is false.
     */
    public boolean isOffline;
    public boolean isLoading;
    public boolean isReady;
    /**
     * Created in the constructor and added to the ListenerHub listener list in onFinishInflate.
     */
    @NonNull
    public final SavedPagesListener pageListener;
    /**
     * Read through actionBarHolder.page when bindArticle decides whether the text-size button is
     * shown.
     */
    public boolean canChangeTextSize;

    /**
     * canChangeTextSize starts as true, so the text-size button is shown unless a caller turns it
     * off.
     */
    public FeedNewsBrowserPage(final Context context, final AttributeSet set) {
        super(context, set);
        this.pageListener = new SavedPagesListener(this);
        this.canChangeTextSize = true;
    }

    /**
     * Looks up the inflated child views and must run before any bind call, because it creates
     * actionBarHolder and sets this page as its delegate. It attaches the podcast container to the
     * app-wide player and puts inflate listeners on both bar stubs. It also schedules an
     * ActionRunnable4 to run after 600 ms, registers pageListener with the hub and hands the cover
     * view to SystemBarTheme.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        (this.actionBarHolder = new ActionBarHolder((ViewGroup)this.findViewById(ViewIds.feed_news_action_bar), this, (ProgressBar)this.findViewById(ViewIds.feed_news_progress_bar))).delegate = this;
        this.coverView = (Dimmer)this.findViewById(ViewIds.bar_cover_view);
        this.podcastPlayerContainer = (ViewGroup)this.findViewById(ViewIds.details_podcast_player_container);
        App.podcastPlayer().attachContainer(this.podcastPlayerContainer);
        (this.bottomCommentBarStub = (ViewStub)this.findViewById(ViewIds.feed_news_bottom_comment_bar_stub)).setOnInflateListener(new CommentBarInflateListener(this));
        (this.bottomBarStub = (ViewStub)this.findViewById(ViewIds.feed_news_bottom_bar_stub)).setOnInflateListener(new BottomBarInflateListener(this));
        this.postDelayed(new ActionRunnable4(this, 3), 600L);
        ListenerHub.getInstance().listeners.add(this.pageListener);
        SystemBarTheme.addDimmer(this.coverView);
    }

    /**
     * Every condition must hold: the page is online, it is not an offline reading-list page, the
     * comments feature is enabled, an article exists, and the article id is not "deeplink". For
     * example, an OfflineReadingList page always gets false here, whatever its article.
     */
    public final boolean canShowCommentBar() {
        return !this.isOffline && Browser.Type.OfflineReadingList != this.pageType && CommentsFeature.isEnabled() && this.getArticle() != null && !"deeplink".equals(this.getArticleId());
    }

    /**
     * Does work only when the article id changes. It first starts the saved-state lookup, then, if
     * social features are enabled and the article has a newsId, sends a GET for the user's
     * reaction to that news item. The parsed response is delivered to a ReactionStateCallback
     * built with this page and the article.
     */
    public final void loadArticleComments() {
        final String articleId = this.getArticleId();
        if (articleId != null && !articleId.equals(this.currentArticleId)) {
            this.prefetchArticle();
            final ArticleData article = this.getArticle();
            if (FeedHost.isSocialEnabled(App.appState().getNewsFeedBackend().userInfoSync.feedConfig) && article != null && !TextUtils.isEmpty(article.newsId)) {
                final FeedHost userInfoSync = App.appState().getNewsFeedBackend().userInfoSync;
                final String newsId = article.newsId;
                final ReactionStateCallback reactionCallback = new ReactionStateCallback(this, article);
                // The request is sent only if checkEndpoint, checkReady and checkAccount all
                // return true. Each of them is given the callback. If the api has no account,
                // nothing is sent either.
                if (FeedHost.checkEndpoint(userInfoSync.endpoint, reactionCallback)) {
                    final SocialEndpoint userSession = userInfoSync.endpoint;
                    final SocialAccount account = userInfoSync.account;
                    final SocialApi api = userInfoSync.apiFactory.create(userSession, account);
                    final FeedHost.CallbackWrapper forwardingCallback = userInfoSync.new CallbackWrapper<>(reactionCallback);
                    if (api.checkReady(forwardingCallback) && api.checkAccount(forwardingCallback)) {
                        final SocialAccount apiAccount = api.account;
                        if (apiAccount != null) {
                            // Signed-in users are addressed by user id, anonymous ones by device
                            final String target = !TextUtils.isEmpty(apiAccount.userId) ? "users/" : "devices/";
                            // For newsId "n1" and a signed-in user, the appended path is
                            // "social/v1/social/users/action/n1". Without a user id it is
                            // "social/v1/social/devices/action/n1".
                            final Uri.Builder builder = api.baseUri()
                                    .appendEncodedPath("social/v1/social/" + target + "action/" + newsId);
                            final ReactionResponseParser parser = new ReactionResponseParser(forwardingCallback);
                            final SocialApi.Request request = api.get(builder.build());
                            // The identity mapper passes the raw response on, so all decoding is
                            // left to the ReactionResponseParser.
                            final SocialApi.ResponseHandler handler = new SocialApi.ResponseHandler<>(response -> response, parser);
                            api.dispatcher.enqueue(request, handler, parser);
                        }
                    }
                }
            }
        }
        // Stored even when the load was skipped, so the marker always reflects the latest id seen.
        this.currentArticleId = articleId;
    }

    /**
     * Looks up whether the article url is already in the reading list. A DbRunnable runs on the
     * hub's executor, off the calling thread, and reports to a SavedStateCallback tied to this
     * article. Unlike checkSavedArticle, it does not require the tab to be an article page.
     */
    public final void prefetchArticle() {
        final ArticleData article = this.getArticle();
        if (article == null) {
            return;
        }
        final ListenerHub listenerHub = ListenerHub.getInstance();
        final String articleUrl = article.articleUrl;
        final SavedStateCallback callback = new SavedStateCallback(this, article);
        final DbRunnable task = new DbRunnable(listenerHub, articleUrl, callback, 2);
        listenerHub.executor.submit(task);
    }

    /**
     * Does the same lookup as prefetchArticle, but only when isArticleReady holds.
     */
    public final void checkSavedArticle() {
        if (!this.isArticleReady()) {
            return;
        }
        final ArticleData article = this.getArticle();
        if (article == null) {
            return;
        }
        final ListenerHub listenerHub = ListenerHub.getInstance();
        final String articleUrl = article.articleUrl;
        final SavedStateCallback callback = new SavedStateCallback(this, article);
        final DbRunnable task = new DbRunnable(listenerHub, articleUrl, callback, 2);
        listenerHub.executor.submit(task);
    }

    /**
     * Saves the page's article to the reading list: the tab saves the page as a web archive, and the article's row
     * keeps that file. The hub's listeners then show the article saved, and a toast tells of it (one at a time).
     */
    public final void requestArticleInfo() {
        final ArticleData article = this.getArticle();
        // A saved article is not saved again.
        if (article == null || this.currentPage == null || this.isSaved) {
            return;
        }
        // The callback receives the archive file path. An empty or null path means no archive was
        // written, so no row is stored and no toast is shown.
        this.currentPage.saveWebArchive(null, path -> {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            final ListenerHub listenerHub = ListenerHub.getInstance();
            // The database work runs on the hub's executor. A row is inserted only if no row for
            // the url exists yet, so saving the same url twice adds no duplicate. The DispatchTask
            // is posted to the main handler even when nothing was inserted or the database was
            // null.
            listenerHub.executor.submit(() -> {
                final SQLiteDatabase database = (SQLiteDatabase) listenerHub.storage.lazyDatabase.get();
                if (database != null && listenerHub.storage.getIdByUrl(article.articleUrl) == null) {
                    final ContentValues row = new ContentValues();
                    row.put("url", article.articleUrl);
                    row.put("title", article.title);
                    row.put("timestamp", System.currentTimeMillis());
                    row.put("type", article.type);
                    row.put("content_path", path);
                    row.put("news_id", article.newsId);
                    row.put("news_entry_id", article.articleId);
                    row.put("image_path", article.thumbnail);
                    database.insert("reading", null, row);
                }
                listenerHub.mainHandler.post(new DispatchTask(listenerHub, 7));
            });
            // Dismisses any earlier toast before showing the new one, which stays for 5000 ms and
            // carries a download_view action.
            if (this.pendingToast != null) {
                EventDispatcher2.post(new Toast2.Dismiss(this.pendingToast));
            }
            this.pendingToast = Toast2.make(this.getContext(), getContext().getString(com.opera.android.R.string.saved_page_for_offline_reading), 5000)
                    .setAction(com.opera.android.R.string.download_view, 0, new FragmentTransitionCallback());
            this.pendingToast.show(false);
        });
    }

    /**
     * The common gate for user actions: true only when a tab is bound and it reports that it shows
     * an article page.
     */
    public final boolean isArticleReady() {
        final BrowserTab tab = this.currentPage;
        return tab != null && tab.isArticlePage();
    }

    /** Whether the page is set up and its article has finished loading. */
    public final boolean isLoaded() {
        return this.isReady && !this.isLoading;
    }

    /** Loads the shown article again. */
    public final void reload() {
        if (this.currentPage != null) {
            this.currentPage.reload();
        }
    }

    /**
     * Only stored here. The text-size button picks up the new value on the next bindArticle call.
     */
    public void setCanChangeTextSize(final boolean canChangeTextSize) {
        this.canChangeTextSize = canChangeTextSize;
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    /**
     * Does nothing before inflation, while coverView is null. The listener is set before dim or
     * undim so the hide callback reaches this page.
     */
    public void setCoverVisible(final boolean b) {
        // Showing the cover dims it and then makes it VISIBLE. Hiding undims it and sets it GONE
        // at once, and onCoverHidden later sets GONE again and leaves comment edit mode.
        if (this.coverView != null) {
            this.coverView.setDimListener(this);
            if (b) {
                this.coverView.dim(this, 153, 0);
            }
            else {
                this.coverView.undim(0, 0);
            }
            this.coverView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowTextSizePanelCallback(@NonNull final Consumer2<Void> showTextSizePanelCallback) {
        this.showTextSizePanelCallback = showTextSizePanelCallback;
    }

    @Override
    public final boolean isFavorite() {
        return this.isLiked;
    }

    @Override
    public final boolean canSwitchReaderMode() {
        return false;
    }

    @Override
    public final boolean isFeedNewsUrl() {
        final BrowserTab tab = this.currentPage;
        return tab != null && NewsUrlUtils.isUiNewsUrl(tab.getUrl());
    }

    @Override
    public final boolean isSharingDisabled() {
        return false;
    }

    /**
     * True only for an article page whose article also satisfies matches(null).
     */
    public final boolean hasArticleContent() {
        if (!this.isArticleReady()) {
            return false;
        }
        final ArticleData article = this.getArticle();
        return article != null && article.matches(null);
    }

    /**
     * Null when no tab is bound or the tab has neither loaded nor pending article data.
     */
    @Nullable
    public String getArticleId() {
        final ArticleData article = this.getArticle();
        if (article != null) {
            return article.articleId;
        }
        return null;
    }

    /**
     * Returns an empty string instead of null when there is no article, so callers can use the
     * value directly.
     */
    @NonNull
    public String getArticleUrl() {
        final ArticleData article = this.getArticle();
        if (article == null) {
            return "";
        }
        return article.articleUrl;
    }

    /**
     * Prefers the tab's loaded article data and falls back to its pending data. The identity of
     * the returned object is what the asynchronous callbacks compare against, so results for an
     * article that is no longer shown are dropped.
     */
    @Nullable
    private ArticleData getArticle() {
        final BrowserTab tab = this.currentPage;
        if (tab == null) {
            return null;
        }
        final ArticleData data = tab.getArticleData();
        if (data != null) {
            return data;
        }
        return this.currentPage.getPendingArticleData();
    }

    @Nullable
    private PublisherInfo getArticlePublisherInfo() {
        final ArticleData article = this.getArticle();
        return (article != null) ? article.publisherInfo : null;
    }

    /**
     * Reasons are keyed by the backend article's type and fall back to the "fallback" entry. For
     * example, a type T with no entry of its own gets the "fallback" list. The result is null when
     * the backend does not know the article, when there is no config or reasons map, or when
     * neither key is present.
     */
    @Nullable
    private List<FeedbackReason> getFeedbackReasonsForCurrentArticle() {
        final ArticleData article = this.getArticle();
        NewsArticle feedItem;
        if (article == null) {
            feedItem = null;
        }
        else {
            feedItem = App.appState().getNewsFeedBackend().findArticle(article);
        }
        if (feedItem == null) {
            return null;
        }
        final FeedConfig config = FeedConfigProvider.getInstance().config;
        if (config != null) {
            final Map<String, List<FeedbackReason>> reasons = config.feedbackReasons;
            if (reasons != null) {
                List<FeedbackReason> list;
                if ((list = reasons.get(feedItem.type)) == null) {
                    list = reasons.get("fallback");
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Needs both an article known to the backend and a non-null reasons list. The picked reasons
     * are reported for the article. A pending toast is dismissed once the sheet is shown.
     */
    public final void reportAbuse() {
        // An empty but non-null list still shows the sheet here, even though hasFeedbackReasons
        // would report false for it.
        final ArticleData article = this.getArticle();
        NewsArticle newsArticle;
        if (article == null) {
            newsArticle = null;
        }
        else {
            newsArticle = App.appState().getNewsFeedBackend().findArticle(article);
        }
        if (newsArticle == null) {
            return;
        }
        final List<FeedbackReason> feedbackReasonsForCurrentArticle = this.getFeedbackReasonsForCurrentArticle();
        if (feedbackReasonsForCurrentArticle == null) {
            return;
        }
        final SheetManager sheetManager = SheetHost.from(this.getContext());
        final AbuseReportListener handler = new AbuseReportListener(newsArticle);
        sheetManager.show(InAppropriatePopup.create(StringIds.comments_report_abuse, null, handler, feedbackReasonsForCurrentArticle, false));
        if (this.pendingToast != null) {
            EventDispatcher2.post(new Toast2.Dismiss(this.pendingToast));
            this.pendingToast = null;
        }
    }

    /**
     * True only for a non-empty list. The report button in the bottom bar, canReport and the share
     * popups all use this test.
     */
    public final boolean hasFeedbackReasons() {
        final ArticleData article = this.getArticle();
        boolean b = false;
        if (article != null) {
            final List<FeedbackReason> feedbackReasonsForCurrentArticle = this.getFeedbackReasonsForCurrentArticle();
            if (feedbackReasonsForCurrentArticle != null && !feedbackReasonsForCurrentArticle.isEmpty()) {
                b = true;
            }
        }
        return b;
    }

    /**
     * For an online, non-reading-list page with an article, exactly one bar is visible: the
     * comment bar when canShowCommentBar allows it, otherwise the plain bottom bar (0 is
     * View.VISIBLE, 8 is View.GONE). For example, an online article with comments disabled shows
     * the bottom bar, while an offline page hides both bars.
     */
    public final void updateToolbarVisibility() {
        if (this.isReady && !this.isLoading) {
            this.bottomCommentBarStub.setVisibility(this.canShowCommentBar() ? View.VISIBLE : View.GONE);
            final ViewStub bottomBarStub = this.bottomBarStub;
            int visibility;
            if (!this.isOffline && Browser.Type.OfflineReadingList != this.pageType && this.getArticle() != null && !this.canShowCommentBar()) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            bottomBarStub.setVisibility(visibility);
        }
    }

    /**
     * On the first bind, while currentPage is still null, the parent container gets drag enabled
     * (except for WeMediaEditor pages) and a drag-slide delegate. Because a UI news url leaves
     * currentPage null, the next bind sets the parent up again. The parent must be a
     * FeedNewsBrowserPageContainer, or the cast fails.
     */
    public final void bindTab(@NonNull final BrowserTab tab, @NonNull final String url, @NonNull final Browser.Type pageType, @Nullable final ArticleData articleData) {
        this.pageType = pageType;
        final BrowserTab previousTab = this.currentPage;
        if (previousTab == null) {
            final DragContainer parent = (FeedNewsBrowserPageContainer)this.getParent();
            parent.setEnableDrag(!pageType.equals(Browser.Type.WeMediaEditor));
            parent.setDragSlideDelegate(new PageDragSlideDelegate(this));
        }
        final boolean isOperaUiUrl = NewsUrlUtils.isUiNewsUrl(url);
        final boolean hasArticle = articleData != null;
        BrowserTab newTab;
        if (!isOperaUiUrl) {
            newTab = tab;
        }
        else {
            newTab = null;
        }
        // For a UI news url the page keeps no tab, so the comment toolbar is given null, and the
        // article lookups and bindArticle are skipped.
        this.currentPage = newTab;
        final FeedNewsCommentToolBar commentToolBar = this.commentToolBar;
        if (commentToolBar != null) {
            if (newTab != null) {
                newTab.setCommentToolBar(commentToolBar);
            }
            this.commentToolBar.setTab(this.currentPage);
        }
        // Must run after currentPage is assigned, because it reads the article through the new
        // tab.
        this.loadArticleComments();
        if (!isOperaUiUrl) {
            // The last argument is true when the article's instaUrl and the loaded url are the
            // same, meaning the reader-mode version is shown.
            this.bindArticle(tab, hasArticle, hasArticle && NewsUrlUtils.isSameUrl(articleData.instaUrl, url));
        }
    }

    /**
     * The first flag says whether article data was passed in, and the second whether the
     * reader-mode url is the one loaded. Publisher info and the backend article are looked up only
     * when the first flag is set. The backend article supplies the comment count and, in a
     * WebViewTab, the related articles.
     */
    public final void bindArticle(@NonNull final BrowserTab currentPage, final boolean b, final boolean b2) {
        final PublisherInfo articlePublisherInfo = b ? this.getArticlePublisherInfo() : null;
        ArticleData articleData;
        if (b) {
            articleData = this.getArticle();
        }
        else {
            articleData = null;
        }
        NewsArticle article;
        if (articleData == null) {
            article = null;
        }
        else {
            article = App.appState().getNewsFeedBackend().findArticle(articleData);
        }
        int commentCount = 0;
        if (article != null) {
            commentCount = article.commentCount;
            if (currentPage.getActiveTab() instanceof WebViewTab) {
                ((WebViewTab) currentPage.getActiveTab()).showRelatedArticles(article);
            }
        }
        int hasNewsPaths;
        // Set to 1 only when both the page url and the reader-mode (insta) url yield a non-empty
        // news path. In that case the reader-mode button is hidden.
        if (article != null && !TextUtils.isEmpty(NewsUrlUtils.getShortLinkPath(article.pageUrl.toString())) && !TextUtils.isEmpty(NewsUrlUtils.getShortLinkPath(article.instaUrl.toString()))) {
            hasNewsPaths = 1;
        }
        else {
            hasNewsPaths = 0;
        }
        final ActionBarHolder actionBarHolder = this.actionBarHolder;
        final Browser.Type pageType = this.pageType;
        // The tab is held weakly, so the action bar does not keep a closed tab alive. The
        // reference is only replaced when a different tab is bound.
        final Reference tabRef = actionBarHolder.tabRef;
        if (tabRef == null || tabRef.get() != currentPage) {
            actionBarHolder.tabRef = new WeakReference<>(currentPage);
        }
        // Offline reading-list pages show only the offline views. Reader mode, text size and the
        // publisher fields are left untouched.
        if (Browser.Type.OfflineReadingList == pageType) {
            actionBarHolder.offlineViews.setVisibility(View.VISIBLE);
            actionBarHolder.articleViews.setVisibility(View.GONE);
            actionBarHolder.readerModeButton.setVisibility(View.GONE);
            actionBarHolder.textSizeButton.setVisibility(View.GONE);
        }
        else {
            actionBarHolder.offlineViews.setVisibility(View.GONE);
            actionBarHolder.isPrivate = (currentPage.getMode() == Browser.Mode.Private);
            // Reader mode counts as available only when there is article data and the reader-mode
            // url is the one loaded.
            actionBarHolder.readerModeAvailable = (b && b2);
            actionBarHolder.hasComments = (commentCount > 0);
            actionBarHolder.publisherInfo = articlePublisherInfo;
            actionBarHolder.following = false;
            // This label lets the page-url checks be skipped with a break when the tab has no page
            // url.
            checkPageUrl: {
                if (b) {
                    actionBarHolder.articleViews.setVisibility(View.VISIBLE);
                    actionBarHolder.defaultViews.setVisibility(View.GONE);
                    int visibility;
                    if (actionBarHolder.page.canChangeTextSize) {
                        visibility = 0;
                    }
                    else {
                        visibility = 8;
                    }
                    actionBarHolder.textSizeButton.setVisibility(visibility);
                    final boolean hasComments = actionBarHolder.hasComments;
                    final DelayedRunnable hintShow = actionBarHolder.commentHintShow;
                    final AutoScrollTask hintHide = actionBarHolder.commentHintHide;
                    // The comment hint is shown only once per holder while comments exist. Pending
                    // show and hide tasks are cancelled before new ones are posted, so the hint
                    // appears after 500 ms and hides after 2500 ms. When there are no comments, a
                    // hint that was already shown is cancelled and hidden, and commentHintShown
                    // stays true.
                    if (hasComments) {
                        if (!actionBarHolder.commentHintShown) {
                            actionBarHolder.commentHintShown = true;
                            ThreadUtils.cancelOnMainThread(hintShow);
                            ThreadUtils.cancelOnMainThread(hintHide);
                            ThreadUtils.postDelayed(hintShow, 500L);
                            ThreadUtils.postDelayed(hintHide, 2500L);
                        }
                    }
                    else if (actionBarHolder.commentHintShown) {
                        ThreadUtils.cancelOnMainThread(hintShow);
                        ThreadUtils.cancelOnMainThread(hintHide);
                        actionBarHolder.setCommentHintVisible(false);
                    }
                    actionBarHolder.container.getContext();
                    // The icon depends on whether the reader-mode url is the one loaded. The
                    // button is hidden when both the page url and the insta url yield a short-link
                    // path.
                    actionBarHolder.readerModeButton.setImageResource(b2 ? DrawableResources.ic_read_mode_btn : DrawableResources.ic_read_mode_return_btn);
                    actionBarHolder.readerModeButton.setVisibility((hasNewsPaths == 0) ? View.VISIBLE : View.GONE);
                    if (articlePublisherInfo != null && actionBarHolder.publisherInfo != null) {
                        actionBarHolder.publisherName.setText(actionBarHolder.publisherInfo.name);
                        final String followers = StringUtils.formatCount(actionBarHolder.publisherInfo.subscribers);
                        final StylingTextView followerCount = actionBarHolder.followerCount;
                        // The follower count is formatted with formatCount before it goes into the
                        // video_followers_count string.
                        followerCount.setText(followerCount.getContext().getString(StringIds.video_followers_count, followers));
                        final StylingImageView logo = actionBarHolder.publisherLogo;
                        final int dimensionPixelSize = logo.getResources().getDimensionPixelSize(DimenIds.article_detail_publisher_logo_size);
                        // The old drawable is cleared before loading, so a previous publisher's
                        // logo is not shown while the new one loads at the square publisher-logo
                        // size.
                        logo.setImageDrawable(null);
                        final String logoUrl = actionBarHolder.publisherInfo.logoUrl;
                        ImageUtils.loadImage(actionBarHolder.publisherLogo, logoUrl, dimensionPixelSize, dimensionPixelSize, 512, null);
                        final View followButton = actionBarHolder.followButton;
                        // Kept INVISIBLE until the following state is known, so it still takes up
                        // its space. setFollowingState later makes it visible or gone. Its clicks
                        // are throttled.
                        followButton.setVisibility(View.INVISIBLE);
                        followButton.setOnClickListener(ThrottledClickListener.wrap(actionBarHolder));
                        // The badge is hidden for plain publishers. The extra icon is shown only
                        // for we-media publishers that have a vType.
                        final int badgeVisibility = actionBarHolder.publisherInfo.type.isPlain() ? View.GONE : View.VISIBLE;
                        actionBarHolder.publisherBadge.setVisibility(badgeVisibility);
                        final PublisherInfo publisherInfo = actionBarHolder.publisherInfo;
                        int extraVisibility = 8;
                        if (publisherInfo.type.isWeMedia() && publisherInfo.vType != null) {
                            extraVisibility = 0;
                        }
                        actionBarHolder.publisherExtraIcon.setVisibility(extraVisibility);
                    }
                    final String pageUrl = currentPage.getPageUrl();
                    if (TextUtils.isEmpty(pageUrl)) {
                        break checkPageUrl;
                    }
                    final Uri pageUri = Uri.parse(pageUrl);
                    // Each opaque page url is reported only once per process, because add on the
                    // static set returns false for urls already seen. A url such as "mailto:x"
                    // would be reported the first time only.
                    if (pageUri.isOpaque() && ActionBarHolder.REPORTED_OPAQUE_URLS.add(pageUrl)) {
                        ErrorReporter.report(new LoggedException(StringConcat.build(new StringBuilder(), "Opaque article page url: ", pageUrl)));
                    }
                    if (pageUri.isHierarchical()) {
                        "mini".equals(pageUri.getQueryParameter("from"));
                    }
                }
                else {
                    actionBarHolder.articleViews.setVisibility(View.GONE);
                    actionBarHolder.readerModeButton.setVisibility(View.GONE);
                    actionBarHolder.textSizeButton.setVisibility(View.GONE);
                    actionBarHolder.defaultViews.setVisibility(View.VISIBLE);
                }
            }
            if (!actionBarHolder.readerModeAvailable || actionBarHolder.publisherInfo == null) {
                actionBarHolder.selectItem(ActionBarHolder.Item.READER_MODE, true);
            }
        }
        // The following state is fetched asynchronously and returned through a
        // FollowingStateCallback built with this page.
        if (articlePublisherInfo != null) {
            App.appState().getNewsFeedBackend().checkFollowing(articlePublisherInfo, new FollowingStateCallback(this, 0));
        }
        // The report button shows only when there are non-empty feedback reasons. The saved state
        // is reset when no tab is bound or the tab is blank.
        final FeedNewsBrowserPageBottomBar bottomBar = this.bottomBar;
        if (bottomBar != null) {
            final boolean hasFeedbackReasons = this.hasFeedbackReasons();
            int visibility4;
            if (hasFeedbackReasons) {
                visibility4 = 0;
            }
            else {
                visibility4 = 8;
            }
            bottomBar.reportButtonContainer.setVisibility(visibility4);
            if (this.currentPage == null || this.currentPage.isBlank()) {
                this.bottomBar.resetSavedState();
            }
        }
        this.updateToolbarVisibility();
    }

    /**
     * Any pending toast is dismissed before the null-article check, so it goes away even when
     * nothing is shared. The share url prefers shareUrl over articleUrl. The eighth argument is
     * false only when the origin is OFFLINE_READING_OF_TOP.
     */
    public final void shareArticle(@Nullable final FeedbackOrigin feedbackOrigin) {
        if (!this.isArticleReady()) {
            return;
        }
        final ArticleData article = this.getArticle();
        if (this.pendingToast != null) {
            EventDispatcher2.post(new Toast2.Dismiss(this.pendingToast));
            this.pendingToast = null;
        }
        if (article == null) {
            return;
        }
        ShareManager.showSharePopup(this.getContext(), StringUtils.firstNonEmpty(article.shareUrl, article.articleUrl), article.title, article.summary, article.articleId, article.supervisedKeywords, this.isLiked, feedbackOrigin != FeedbackOrigin.OFFLINE_READING_OF_TOP, feedbackOrigin, this.hasFeedbackReasons(), new ViewActionCallback(this, 1), new ClickHandler2(this, 2), false);
    }

    /**
     * Requires an article page, social features enabled and an article with both an articleId and
     * a newsId. The current isLiked value is sent with the request. When the user is not logged
     * in, a login is started first, and a FavoriteAfterLoginRunnable holding the same article and
     * callback is passed along.
     */
    public final void toggleFavorite() {
        if (!this.isArticleReady()) {
            return;
        }
        final FeedHost socialManager = App.appState().getNewsFeedBackend().userInfoSync;
        final ArticleData article = this.getArticle();
        if (!FeedHost.isSocialEnabled(socialManager.feedConfig)) {
            return;
        }
        if (article != null && !TextUtils.isEmpty(article.articleId) && !TextUtils.isEmpty(article.newsId)) {
            final FeedAdapter.ApiCallback callback = new FeedAdapter.ApiCallback() {
                @Override
                public final void onStart() {
                }

                @Override
                public final void onError(@NonNull final ApiResult apiResult) {
                    // Results for an article that is no longer current are dropped, so the
                    // bind-failure toast only appears for the article still on screen.
                    if (!FeedNewsBrowserPage.this.isArticleReady()) {
                        return;
                    }
                    if (article != FeedNewsBrowserPage.getCurrentArticle(FeedNewsBrowserPage.this)) {
                        return;
                    }
                    Toast2.makeText(App.appContext, StringIds.text_for_bind_fail, 2500).show(false);
                }

                @Override
                public final boolean isCancelled() {
                    return false;
                }

                @Override
                public final void onSuccess(@NonNull final Object o) {
                    final Boolean result = (Boolean)o;
                    final FeedNewsBrowserPage page = FeedNewsBrowserPage.this;
                    // Flips isLiked only if the page still shows the same article object. The
                    // favorite sheet appears only when the article went from not liked to liked.
                    if (page.isArticleReady() && article == FeedNewsBrowserPage.getCurrentArticle(page)) {
                        final boolean wasLiked = page.isLiked;
                        page.isLiked = !wasLiked;
                        if (!wasLiked) {
                            final SheetManager sheetManager = SheetHost.from(page.getContext());
                            final OnSavedToFavoriteSheet.ContentType type = OnSavedToFavoriteSheet.ContentType.NEWS;
                            final int variant = OnSavedToFavoriteSheet.VARIANT;
                            sheetManager.show(new DialogBuilder2.DialogConfig(LayoutIds.on_saved_to_favorite_sheet, new SavedToFavoriteSheetCreator(page, type), false));
                        }
                    }
                }
            };
            if (socialManager.isLoggedIn()) {
                socialManager.setNewsFavorite(article.newsId, article.articleId, this.isLiked, callback);
            }
            else {
                socialManager.startLogin(new FavoriteAfterLoginRunnable(this, article, socialManager, callback), this.getContext(), null, "favorite_article", 7, 0);
            }
        }
    }

    /**
     * Updates optimistically. It posts a FollowChangedEvent carrying the old state, tracks a
     * follow or unfollow, flips isFollowing and the button, then sends the request. For example,
     * when not following, the button switches to following at once; if the request fails, the
     * callback switches it back.
     */
    public final void followPublisher(@NonNull final PublisherInfo publisherInfo) {
        if (!this.isArticleReady()) {
            return;
        }
        if (this.isFollowInProgress) {
            return;
        }
        EventDispatcher2.post(new PublisherCard.FollowChangedEvent(this.isFollowing, PublisherCard.CardSource.ARTICLE_DETAIL_ACTION_BAR));
        final NewsFeedBackend backend = App.appState().getNewsFeedBackend();
        // Works on a copy that keeps the feedback info, with its origin set to the article-detail
        // action bar, so tracking and the request both record where the action came from.
        final PublisherInfo copyKeepingFeedback = PublisherInfo.copyKeepingFeedback(publisherInfo, true);
        copyKeepingFeedback.feedbackInfo.origin = FeedbackOrigin.ARTICLE_DETAIL_ACTION_BAR;
        final FeedbackTracker feedTracker = backend.feedTracker;
        if (this.isFollowing) {
            feedTracker.trackUnfollow(copyKeepingFeedback, null);
        }
        else {
            feedTracker.trackFollow(copyKeepingFeedback, null);
        }
        final boolean isFollowing = !this.isFollowing;
        this.setFollowingState(isFollowing);
        this.isFollowInProgress = true;
        backend.followPublisher(copyKeepingFeedback, isFollowing, new Consumer2() {
            @Override
            public final void accept(final Object o) {
                final Boolean success = (Boolean)o;
                final FeedNewsBrowserPage page = FeedNewsBrowserPage.this;
                // The in-progress flag is cleared on every result, but the state is only reverted
                // or followed up while an article page is still shown.
                page.isFollowInProgress = false;
                if (page.isArticleReady()) {
                    if (!success) {
                        FeedNewsBrowserPage.applyFollowing(page, !page.isFollowing);
                    }
                    else {
                        final Consumer2 noOp = Consumer2.NO_OP;
                        // After a successful follow, the publisher's articles are loaded with a
                        // no-op consumer.
                        backend.loadPublisherArticles(noOp, ReactionType.LIKE, copyKeepingFeedback);
                    }
                }
            }
        }, true);
    }

    /**
     * Dereferences actionBarHolder.publisherInfo, so callers need a bound publisher. The button is
     * hidden for publishers that cannot be subscribed to, and otherwise shows following or follow
     * with a matching activated state. The pending followButtonUpdate is cancelled and posted
     * again after 500 ms, so rapid changes collapse into one update.
     */
    private void setFollowingState(final boolean isFollowing) {
        this.isFollowing = isFollowing;
        final ActionBarHolder actionBarHolder = this.actionBarHolder;
        actionBarHolder.following = isFollowing;
        final boolean canFollow = actionBarHolder.publisherInfo.subscribable;
        final StylingTextView followButton = actionBarHolder.followButton;
        if (!canFollow) {
            followButton.setVisibility(View.GONE);
        }
        else {
            followButton.setVisibility(View.VISIBLE);
            followButton.getContext();
            followButton.setActivated(isFollowing);
            followButton.setText(isFollowing ? StringIds.video_following : StringIds.video_follow);
        }
        final FollowButtonUpdate followButtonUpdate = actionBarHolder.followButtonUpdate;
        ThreadUtils.cancelOnMainThread(followButtonUpdate);
        ThreadUtils.postDelayed(followButtonUpdate, 500L);
    }

    @Override
    public String getPageTitleForPresentation() {
        final BrowserTab tab = this.currentPage;
        return (tab == null) ? "" : tab.getTitle();
    }

    @Override
    public final boolean isBarVisible() {
        return true;
    }

    @Override
    public final boolean isSavedToFavorite() {
        return this.isSaved;
    }

    @Override
    public final boolean isReadyForActions() {
        return this.isArticleReady() && !this.currentPage.isLoading() && this.currentPage.canBeSaved() && !this.currentPage.isErrorPage();
    }

    @Override
    public final void prefetchArticleIfNeeded() {
        if (this.isReadyForActions() && !this.isSaved) {
            this.checkSavedArticle();
        }
    }

    @Override
    public final void onSharePage() {
        final BrowserTab tab = this.currentPage;
        if (tab == null) {
            return;
        }
        final String title = tab.getTitle();
        String s;
        if (ShareSettings.useTabUrl && tab.isWebPage()) {
            s = tab.getUrl();
        }
        else {
            if (tab.isArticlePage()) {
                s = tab.getCanonicalUrl();
            }
            else {
                s = null;
            }
            if (TextUtils.isEmpty(s)) {
                s = tab.getOriginalUrl();
            }
        }
        final ArticleData article = this.getArticle();
        final FeedbackOrigin detailPageOfTop = FeedbackOrigin.DETAIL_PAGE_OF_TOP;
        if (article == null) {
            final NewsShareDialog instance = NewsShareDialog.newInstance(title, s, detailPageOfTop);
            instance.messageMode = true;
            instance.showInDialogQueue(this.getContext());
        }
        else {
            ShareManager.showSharePopup(this.getContext(), s, title, article.summary, article.articleId, article.supervisedKeywords, this.isLiked, true, detailPageOfTop, this.hasFeedbackReasons(), new ViewActionCallback(this, 1), new ShareReportCallback(this, 0), false);
        }
    }

    @Override
    public final boolean onBackPressed() {
        final BrowserTab tab = this.currentPage;
        if (tab == null) {
            return false;
        }
        if (tab != null) {
            EventDispatcher2.post(new CloseTabEvent(tab));
        }
        return true;
    }

    /**
     * The value is the reading-list row id, so a non-null value means saved. Results for an
     * article object other than the current one are ignored.
     */
    public static void onSavedStateLoaded(final FeedNewsBrowserPage feedNewsBrowserPage, final ArticleData articleData, final Long value) {
        if (feedNewsBrowserPage.getArticle() == articleData) {
            final boolean saved = value != null;
            feedNewsBrowserPage.isSaved = saved;
            final FeedNewsBrowserPageBottomBar bottomBar = feedNewsBrowserPage.bottomBar;
            if (bottomBar != null) {
                bottomBar.setIsSaved(saved);
            }
        }
    }

    /**
     * Applied only while an article page is shown, because setFollowingState needs the action
     * bar's publisher.
     */
    public static void onFollowingStateLoaded(final FeedNewsBrowserPage feedNewsBrowserPage, final Boolean b) {
        if (feedNewsBrowserPage.isArticleReady()) {
            feedNewsBrowserPage.setFollowingState(b);
        }
    }

    /**
     * Only a reaction for the article object still shown updates isLiked.
     */
    public static void onReactionStateLoaded(final FeedNewsBrowserPage feedNewsBrowserPage, final ArticleData articleData, final ReactionState reactionState) {
        if (articleData == feedNewsBrowserPage.getArticle()) {
            feedNewsBrowserPage.isLiked = reactionState.selected;
        }
    }

    /**
     * Checks again that the same article is still shown, for example after a login has finished,
     * before the favorite request is sent with the current isLiked.
     */
    public static void setFavoriteIfCurrent(final FeedNewsBrowserPage feedNewsBrowserPage, final ArticleData articleData, final FeedHost socialManager, final FeedAdapter.ApiCallback callback) {
        if (feedNewsBrowserPage.isArticleReady() && articleData == feedNewsBrowserPage.getArticle()) {
            socialManager.setNewsFavorite(articleData.newsId, articleData.articleId, feedNewsBrowserPage.isLiked, callback);
        }
    }

    /**
     * Static access to the private getArticle, so callbacks can compare article identity.
     */
    public static ArticleData getCurrentArticle(final FeedNewsBrowserPage feedNewsBrowserPage) {
        return feedNewsBrowserPage.getArticle();
    }

    /**
     * Static access to the private setFollowingState, used to revert the optimistic follow state
     * after a failed request.
     */
    public static void applyFollowing(final FeedNewsBrowserPage feedNewsBrowserPage, final boolean b) {
        feedNewsBrowserPage.setFollowingState(b);
    }

    @Override
    public final void onFavoriteClicked() {
        this.toggleFavorite();
    }

    /**
     * Besides hiding the dimmer, this takes the comment toolbar out of edit mode when the toolbar
     * exists.
     */
    @Override
    public final void onCoverHidden(final Dimmer dimmer) {
        dimmer.setVisibility(View.GONE);
        final FeedNewsCommentToolBar commentToolBar = this.commentToolBar;
        if (commentToolBar != null) {
            commentToolBar.setEditMode(false);
        }
    }

    @Override
    public final boolean canReport() {
        return this.currentPage != null && this.hasFeedbackReasons();
    }

    @Override
    public final void onDimChanged(final boolean b) {
    }

    @Override
    public final void onReportAbuse() {
        this.reportAbuse();
    }
}
