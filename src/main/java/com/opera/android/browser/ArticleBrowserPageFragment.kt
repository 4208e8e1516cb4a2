/*
 * Hosts a browser page for news articles and other feed-linked urls. onCreate requests ads up
 * front for the placements the page may show. onCreateView registers one BusSubscriber on
 * EventDispatcher2, and onViewCreated creates the tab page from urlInfo and loads it. The
 * subscriber reacts to page, cover, tab-selection and reading-progress events, mostly by posting a
 * PageStateRunnable to the main thread, and onDestroy unregisters it. Back requests go through
 * onDismissRequest, which may show an interstitial or request a return ad, while dismiss stops
 * pending loading and may post survey, category and speed dial events.
 */
package com.opera.android.browser

import com.opera.android.EventDispatcher2

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.SeekBar
import android.widget.TextView
import com.opera.android.App
import com.opera.android.EventDispatcher
import com.opera.android.IntentUtils
import com.opera.android.ads.AdsFacade
import com.opera.android.ads.ArticlePageResolver
import com.opera.android.bream.BreamManager
import com.opera.android.browser.webview.WebViewTab
import com.opera.android.news.newsfeed.FeedConfig
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import unnamed.AdFrequencyCap
import unnamed.AdPlacementType
import unnamed.AdRequestOptions
import unnamed.ArticlePageProgressEvent
import unnamed.BrowserPageEvent
import unnamed.ColorIds
import unnamed.ContextColors
import unnamed.CoverVisibilityEvent
import unnamed.Subscribe
import unnamed.OptionalText
import unnamed.FeedbackSurveyIntervals
import unnamed.GoBackEvent
import unnamed.NewsUiElement
import unnamed.PackageUtils
import unnamed.PageStateRunnable
import unnamed.PrefFile
import unnamed.FeedTab.ShowCategoryEvent
import unnamed.SpeedDialsRefreshEvent
import unnamed.TabSelectionEvent
import unnamed.TextSizePanelCallback
import unnamed.ThreadUtils
import unnamed.ViewIds
import unnamed.ViewUtils

/**
 * Open for subclasses, but dismiss, onConfigurationChanged and shouldReloadOnResume are final
 * here.
 */
open class ArticleBrowserPageFragment : BaseBrowserPageFragment() {
    /**
     * Read by onConfigurationChanged, which returns early while this is null.
     */
    @JvmField
    var rootView: View? = null
    /**
     * onConfigurationChanged reapplies page state only when this and eventSubscriber are both
     * non-null.
     */
    @JvmField
    var contentView2: View? = null

    @JvmField
    var container: ViewGroup? = null

    @JvmField
    var textSizeProgress = 0
    @JvmField
    var textSizeSeekBar: SeekBar? = null
    /**
     * While this panel is visible, a dismiss request only hides it, brings the browser page to
     * front and logs the close.
     */
    @JvmField
    var textSizePanel: View? = null
    /**
     * Read in onCreate and once in onDismissRequest, which takes it and clears it before calling
     * super. onDestroy clears it too. Through shouldShowArticleNewsBar it decides whether a return
     * ad is requested.
     */
    @JvmField
    var pendingIntent: Intent? = null
    /**
     * Created and registered only in onCreateView when still null, and unregistered and cleared in
     * onDestroy, so recreating the view does not register a second subscriber.
     */
    @JvmField
    var eventSubscriber: BusSubscriber? = null
    /**
     * Colored by updateTabTextColors, where the view whose index matches the given value is
     * highlighted.
     */
    @JvmField
    val textViews: ArrayList<TextView> = ArrayList<TextView>()

    /**
     * On dismissal: drops the pending loading view and hides it first. It then optionally posts a
     * feedback survey, navigates back to a category, refreshes publisher speed dials, and finally
     * defers to super.
     */
    final override fun dismiss() {
        val loadingController = this.loadingController
        var newsId: String? = null
        if (loadingController != null) {
            loadingController.pendingLoad = null
            val loadingView = loadingController.loadingView
            if (loadingView.showing) {
                loadingView.showing = false
                loadingView.informer.hide(false)
            }
        }
        val feature = FeedConfig.FeedConfigFlag.ENABLE_SHOW_BIG_CARD_NEWS_FEEDBACK_GUIDE
        // The survey check runs only when this feed flag is on. It reads two values from the
        // NEWSFEED prefs and writes the current time back after posting, so the interval restarts
        // from each shown survey.
        if (feature.isEnabled(FeedConfig.PREFS)) {
            val prefs = App.cookieManager(PrefFile.NEWSFEED)
            val lastSurveyTime = prefs.getLong("feedback_last_survey_time", 0L)
            val currentTimeMillis = System.currentTimeMillis()
            val clickedNo = prefs.getBoolean("feedback_survey_has_clicked_no", false)
            // Installed or updated within the last three days
            val isRecentInstall = currentTimeMillis / 1000L -
                PackageUtils.getPackageInfo(App.appContext!!).lastUpdateTime / 1000L <
                TimeUnit.DAYS.toSeconds(1L) * 3L
            // In milliseconds since the last survey. With no stored time the default 0 makes this
            // the whole epoch time.
            val elapsed = currentTimeMillis - lastSurveyTime
            // Recent installs are held to the RECENT_INSTALL interval, others to REGULAR. While
            // the clicked-no pref is true, no survey is posted at all.
            if ((isRecentInstall && elapsed > FeedbackSurveyIntervals.RECENT_INSTALL ||
                    !isRecentInstall && elapsed > FeedbackSurveyIntervals.REGULAR) && !clickedNo
            ) {
                val info = urlInfo
                if (info != null) {
                    val articleData = info.articleData
                    if (articleData != null) {
                        newsId = articleData.newsId
                    }
                }
                // newsId stays null when urlInfo or its articleData is missing, and the
                // OptionalText event is posted anyway.
                EventDispatcher2.post(OptionalText(newsId))
                prefs.edit().putLong("feedback_last_survey_time", currentTimeMillis).apply()
            }
        }
        val info = urlInfo
        if (info != null) {
            val backDestInfo = info.backDestInfo
            // Only a non-null back destination with a non-empty category leads to a
            // ShowCategoryEvent.
            if (backDestInfo != null && !TextUtils.isEmpty(backDestInfo.category)) {
                val category = backDestInfo.category
                val event = ShowCategoryEvent(category!!, false)
                if (backDestInfo.resetUi) {
                    EventDispatcher2.post(event)
                } else {
                    EventDispatcher2.post(event)
                }
            }
        }
        val currentInfo = urlInfo
        // Pages opened from publisher speed dials trigger a speed dial refresh on dismissal.
        if (currentInfo != null && currentInfo.source == Browser.UrlOrigin.PUBLISHER_SPEED_DIALS) {
            EventDispatcher2.post(SpeedDialsRefreshEvent.INSTANCE)
        }
        // super.dismiss runs only after all the events above have been posted.
        super.dismiss()
    }

    /**
     * When contentView already exists, the super view is returned as is, with no subscriber or
     * callback set up again. Otherwise, once super yields a view, the subscriber is registered if
     * absent and the browser page gets a TextSizePanelCallback bound to this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (contentView != null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        val rootView: View? = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView != null) {
            if (eventSubscriber == null) {
                eventSubscriber = BusSubscriber()
                EventDispatcher2.register(eventSubscriber)
            }
            browserPage?.setShowTextSizePanelCallback(TextSizePanelCallback(this, 0))
        }

        return rootView
    }

    /**
     * The page and progress handlers ignore events for other pages, while cover visibility changes
     * are applied regardless of page.
     */
    inner class BusSubscriber {
        /** The page fragment this subscriber belongs to. */
        val fragment: ArticleBrowserPageFragment
            get() = this@ArticleBrowserPageFragment

        @Subscribe
        fun onPageEvent(event: BrowserPageEvent) {
            // The identity check drops events that belong to any other page before anything is
            // posted.
            if (event.page !== page) return
            ThreadUtils.postToMainThread(PageStateRunnable(this, false, null))
        }

        @Subscribe
        fun onCoverVisibilityChanged(event: CoverVisibilityEvent) {
            browserPage?.setCoverVisible(event.visible)
        }

        @Subscribe
        fun onTabSelectionChanged(event: TabSelectionEvent) {
            // An event for another tab still passes when this page is active and the event's tabId
            // equals urlInfo's uuid. A null tabId, a missing urlInfo or an inactive page drops it.
            if (event.tab !== page) {
                val tabPage = page
                if (tabPage == null || !tabPage.isActive) return
                val tabId = event.tabId ?: return
                val info = urlInfo

                if (info == null || tabId != info.uuid) return
            }
            // Unlike the page-event path, this passes true and the event's selected state to the
            // runnable.
            ThreadUtils.postToMainThread(PageStateRunnable(this, true, event.selected))
        }

        /** The reader reached the article's end: its read is reported, as the pager's article page reports it. */
        @Subscribe
        fun onArticleProgress(event: ArticlePageProgressEvent) {
            // Only progress of 100 or more on this fragment's own page counts.
            if (event.tab !== page || event.progress < 100) return
            // The article is looked up in the news feed from urlInfo's articleData. Without
            // urlInfo, article data or a found article, nothing is reported.
            val article = urlInfo?.articleData?.let { newsFeed.findArticle(it) } ?: return
            newsFeed.onArticleLiked(article, event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page is created only when none exists yet and urlInfo is set. It is placed in the
        // webview container and loaded with urlInfo's url, title, source and article data.
        if (page == null) {
            val info = urlInfo
            if (info != null) {
                val manager: TabManager = requireTabManager()
                val container: ViewGroup = view
                    .findViewById<ViewGroup>(ViewIds.webview_container_view)!!
                val page: ArticleTabController = manager
                    .createPage(
                        container,
                        info.pageType,
                        info.source
                    )
                this.page = page
                page.loadUrlWithArticle(info.url, info.title, info.source, info.articleData)
            }
        }
    }

    /**
     * selectingProgress is an index into textViews. That view gets light_primary_100 and all
     * others get black, so a value outside the range leaves every view black. For example, with
     * three views and 1, only the middle view is highlighted.
     */
    fun updateTabTextColors(selectingProgress: Int) {
        if (textViews.isEmpty()) {
            return
        }

        for (k in textViews.indices) {
            val textColor = ContextColors.getColor(
                textViews[k].context,
                if (k == selectingProgress) ColorIds.light_primary_100 else ColorIds.black
            )
            textViews[k].setTextColor(textColor)
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootView: View = rootView ?: return

        val subscriber = eventSubscriber
        if (contentView2 != null && subscriber != null) {
            // Once laid out anew, the page's bars are matched to its state again.
            ViewUtils.runAfterLayout(rootView, PageStateRunnable(subscriber, false, null))
        }
    }

    /**
     * Returns false when urlInfo is null. Otherwise it is true for the listed news, commercial and
     * campaign origins, or for any page carrying article data.
     */
    fun isArticlePage(): Boolean {
        val info = urlInfo ?: return false
        val source = info.source

        // FootballBetting is excluded first, so such a page is not an article page even when it
        // carries article data.
        if (source == Browser.UrlOrigin.FootballBetting) return false

        return source === Browser.UrlOrigin.NewsInternal
                || source === Browser.UrlOrigin.NewsExternal
                || source === Browser.UrlOrigin.ArticleDetail
                || info.articleData != null
                || source === Browser.UrlOrigin.CommercialActivity
                || source === Browser.UrlOrigin.CAMPAIGN_TAB
                || source === Browser.UrlOrigin.CAMPAIGN_ENTRY
    }

    /**
     * Handles a back request in priority order, returning after each step that applies: hide the
     * text size panel, finish an action mode in the active tab, or go back in page history. Only
     * if none of these applies does the page leave. For article pages with an activity, it then
     * tries an interstitial and may request a return ad instead.
     */
    override fun onDismissRequest(byUser: Boolean) {
        if (textSizePanel != null && textSizePanel?.visibility == View.VISIBLE) {
            textSizePanel?.visibility = View.GONE
            browserPage?.bringToFront()

            newsFeed.feedTracker.sendDownloadResult(NewsUiElement.TEXT_SIZE_CHANGE, "close", false)
            return
        }

        val pages = page
        if (pages != null) {
            // The cast requires the active tab to be a WebViewTab, and any other tab type throws
            // here.
            val tab = pages.getActiveTab() as WebViewTab
            if (tab.webViewContainer.actionMode != null) {
                val controller = tab.webViewContainer
                val actionMode = controller.actionMode
                if (actionMode != null) {
                    actionMode.finish()
                    controller.actionMode = null
                }
                return
            }

            if (pages.canGoBack()) {
                EventDispatcher2.post(GoBackEvent(pages))
                return
            }
        }
        val fragmentActivity = activity
        if (fragmentActivity == null || !isArticlePage()) {
            super.onDismissRequest(byUser)
            return
        }

        // The intent is taken and cleared before super runs, so a later request does not reuse it.
        val intent = pendingIntent
        pendingIntent = null
        super.onDismissRequest(byUser)

        // The return-ad path runs only when no interstitial was shown and shouldShowArticleNewsBar
        // accepts the intent. That check is true only for a non-null intent, so the !! below
        // holds.
        if (!App.adsFacade().showAd(fragmentActivity, AdPlacementType.INTERSTITIAL, ArticlePageResolver.fromBrowser(page))
            && shouldShowArticleNewsBar(intent)
        ) {
            val facade = App.adsFacade()
            val action = intent!!.action
            if (!AdsFacade.isAdsBlocked()) {
                // News actions only proceed when the remote config allows it
                val allowed: Boolean = if (!TextUtils.isEmpty(action) && action != null) {
                    when (action) {
                        "com.opera.android.action.SHOW_NEWS",
                        "com.opera.android.action.SHOW_NEWSFEED_ARTICLE",
                        "com.opera.android.action.SHOW_NEWS_DIGEST",
                        "com.opera.android.action.SHOW_NEWS_ARTICLE",
                        "com.opera.android.action.SHOW_THEME_NEWS",
                        "com.opera.android.action.OPEN_NEWS_ARTICLES" ->
                            BreamManager.getInstance().getSettings().hasFlag(256)
                        else -> true
                    }
                } else {
                    true
                }
                // The remaining gates are: the return ad is not blocked, a returnPushConfig slot
                // exists, its placementId is not capped, and the activity has an ad host.
                if (allowed && !facade.returnAdBlocked) {
                    val slot = facade.getConfigLoader().getConfig().returnPushConfig
                    if (slot != null) {
                        val frequencyCap = facade.frequencyCap
                        if (frequencyCap.getCapped(slot.placementId, false) == null) {
                            val adHost = facade.getAdHost(fragmentActivity)
                            if (adHost != null) {
                                val options = AdRequestOptions(2)
                                val requestCap = facade.frequencyCap
                                // Only a successful request updates the facade. Other pending
                                // requests are cancelled and returnAdPending is set. The timeout
                                // runnable is cancelled before being posted again, so only one
                                // timeout stays queued, and then listeners are notified.
                                if (AdsFacade.requestAd(fragmentActivity, adHost, null, facade.returnAdCallbacks, requestCap, options)) {
                                    facade.cancelPendingRequests()
                                    facade.returnAdPending = true
                                    val timeout = facade.returnAdTimeout
                                    ThreadUtils.cancelOnMainThread(timeout)
                                    ThreadUtils.postToMainThreadDelayed(timeout, facade.getTimeoutMillis(AdsFacade.RETURN_AD_TIMEOUT))
                                    facade.notifyListeners()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The subscriber is unregistered before being cleared, so the dispatcher no longer holds
        // this fragment's subscriber.
        if (eventSubscriber != null) {
            EventDispatcher2.unregister(eventSubscriber)
            eventSubscriber = null
        }

        pendingIntent = null
        super.onDestroy()
    }

    /**
     * With article data, an ArticlePage is built from the articleId and a chosen url, and the
     * continue-reading and explored placements are requested. Without article data, the page is
     * resolved from urlInfo's url, and with no urlInfo it stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityManager = App.adsFacade()

        val urlInfo = urlInfo

        var articlePage: ArticlePageResolver.ArticlePage? = null
        if (urlInfo != null) {
            val articleData = urlInfo.articleData

            if (articleData != null) {
                val articleId = articleData.articleId
                val instaUrl = articleData.instaUrl
                val articleUrl = articleData.articleUrl
                var instantUrl: String? = null

                if (URLUtil.isNetworkUrl(instaUrl)) {
                    instantUrl = Uri.parse(instaUrl)
                        .buildUpon()
                        .clearQuery()
                        .fragment(null as String?)
                        .build()
                        .toString()
                }

                // A non-empty instant url is used first. Otherwise articleUrl is used if it is a
                // network url, and if neither applies, the null instantUrl is passed.
                articlePage = ArticlePageResolver.ArticlePage(
                    articleId,
                    if (!instantUrl.isNullOrEmpty() || !URLUtil.isNetworkUrl(articleUrl)) instantUrl else articleUrl
                )
                activityManager.requestAd(activity, AdPlacementType.CONTINUE_READING, articlePage)
                activityManager.requestAd(activity, AdPlacementType.ARTICLE_PAGE_EXPLORED_NEW, articlePage)
            } else {
                articlePage = ArticlePageResolver.ArticleUrls.fromUrl(urlInfo.url)
            }
        }

        if (isArticlePage()) {
            val fragmentActivity = activity
            val placement = AdPlacementType.INTERSTITIAL
            AdFrequencyCap.forType(placement).recordOptOut()
            activityManager.requestAd(fragmentActivity, placement, articlePage)
        }

        activityManager.requestAd(activity, AdPlacementType.INTERSTITIAL, articlePage)
        if (shouldShowArticleNewsBar(pendingIntent)) {
            // Asks ahead for the return ad that onDismissRequest shows.
            activityManager.requestAd(activity, AdPlacementType.RETURN_PAGE_PUSH, articlePage)
        }
    }

    /**
     * Reloads on resume only when this fragment is, by identity, the tab manager's current
     * fragment.
     */
    final override fun shouldReloadOnResume(): Boolean {
        return this === requireTabManager().getCurrentFragment()
    }

    companion object {
        /**
         * Four text size steps from 0 to 100. REVERSED_ZOOM_STEPS holds the same values in reverse
         * order.
         */
        @JvmField
        val ZOOM_STEPS = intArrayOf(0, 33, 66, 100)
        @JvmField
        val REVERSED_ZOOM_STEPS = intArrayOf(100, 66, 33, 0)

        /**
         * Returns true only for an intent with origin id 10, non-null extras and a
         * show_article_news_bar extra explicitly set to false. A missing extra defaults to true
         * and so gives false.
         */
        @JvmStatic
        fun shouldShowArticleNewsBar(pendingIntent: Intent?): Boolean {
            if (pendingIntent != null && IntentUtils.getOriginId(pendingIntent) == 10 && pendingIntent.extras != null) {
                val extras: BaseBundle = pendingIntent.extras!!
                if (!extras.getBoolean("show_article_news_bar", true)) {
                    return true
                }
            }
            return false
        }
    }
}
