/*
 * Turns an incoming Android Intent into a deferred Action for the caller to run later, or null
 * when nothing should open. resolveIntent first drops unreadable extras and handles the QR action.
 * It then matches deep-link data, taken from Facebook App Link data or intent.data, against news,
 * social, partner, football, podcast and games patterns. Otherwise it dispatches on the intent
 * action: launcher, shortcut, ad URL, share, lock screen, shake-and-win and stored notifications.
 * URL-opening paths end in buildIntentAction, which wraps a BrowserNavigation request in a
 * PendingResult, and hasValidToken gates several branches by comparing a token extra with
 * IntentUtils.uniqueId.
 */
package com.opera.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.facebook.applinks.AppLinkData
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.settings.SettingsManager
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.utilities.StringUtils
import com.opera.shakewin.notification.ShakeWinNotificationData
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnimResources
import unnamed.ArticleOpener
import unnamed.ContentRef
import unnamed.NewsArticleIntent
import unnamed.BundleUtils
import unnamed.NewsCategoryAction
import unnamed.CinemaDeepLinkAction
import unnamed.ErrorReporter
import unnamed.DataParseException
import unnamed.DataParser
import unnamed.FeedConfig2
import unnamed.FeedItemMeta
import unnamed.FeedTab
import unnamed.FeedbackTracker
import unnamed.FootballMatchNotification
import unnamed.H5Notification
import unnamed.handleGamesDeepLink
import unnamed.HomescreenShortcutLaunched
import unnamed.HotSearchPushJob
import unnamed.NewsUrlUtils
import unnamed.NotificationStore
import unnamed.PendingNotificationQuery
import unnamed.OpenAppTabAction
import unnamed.OpenCategoryAction
import unnamed.PodcastDetailNotification
import unnamed.PodcastNotification
import unnamed.PolicyHolder
import unnamed.NotificationAction
import unnamed.QrCodeFragment
import unnamed.RedPacketReferrerEvent
import unnamed.ReportedException
import unnamed.RunnableEvent
import unnamed.ShareIntentTask
import unnamed.ShakeWinAction
import unnamed.SocialDeepLinkAction
import unnamed.SocialMessageAction
import unnamed.SquadNotification
import unnamed.ThemeNewsNotification
import unnamed.ShowUiAction
import unnamed.OpenUrlAction

class IntentRouter {
    /**
     * The unit resolveIntent hands back; nothing is opened until the caller invokes execute, so
     * the caller chooses when routing takes effect.
     */
    fun interface Action {
        fun execute()
    }

    /**
     * On execute, a NotificationAction payload opens itself directly; any other payload, such as a
     * navigation request or a ShowRequest, is posted on EventDispatcher2 for whichever listener
     * handles that type.
     */
    open class PendingResult(@JvmField val payload: Any) : Action {
        override fun execute() {
            if (payload is NotificationAction) {
                payload.open()
                return
            }
            EventDispatcher2.post(payload)
        }
    }

    /**
     * Lazy factory whose create builds a PendingNotificationQuery from the application context and
     * a new NotificationStore over that same context; App.appContext must already be set, or the
     * non-null assertion throws.
     */
    class ServiceInitializer : Lazy<Any>() {
        public override fun create(): Any {
            val context = App.appContext
            return PendingNotificationQuery(context!!, NotificationStore(context))
        }
    }

    /**
     * Delays the inherited behaviour by one dispatch: execute only posts a RunnableEvent, and the
     * payload is opened or posted when the bus later runs that Runnable, not inline in the caller.
     */
    class PostedAction(payload: Any) : PendingResult(payload) {
        override fun execute() {
            EventDispatcher2.post(
                RunnableEvent(
                    Runnable { superExecute() }
                )
            )
        }

        /**
         * Gives the Runnable built in execute a named route to PendingResult.execute.
         */
        private fun superExecute() {
            super.execute()
        }
    }

    /**
     * Returns null for a null intent and for recognised-but-rejected cases such as unsafe URLs or
     * a failed token check. The check order matters: QR first, then the data URI branches, which
     * return before any action dispatch, then the action branches, then the VIEW/no-action
     * fallback.
     */
    fun resolveIntent(context: Context, intent: Intent?): Action? {
        if (intent == null) {
            return null
        }
        val uniqueId = IntentUtils.uniqueId
        val extras = intent.extras
        if (extras != null) {
            // Calling size forces the Bundle to unparcel; if that throws BadParcelableException
            // the extras are unreadable, so they are reported and replaced with none, letting
            // later getStringExtra and getInt calls read an empty set instead of throwing.
            try {
                extras.size()
            } catch (e: BadParcelableException) {
                ErrorReporter.report(e)
                intent.replaceExtras(null as Bundle?)
            }
        }
        val action = intent.action
        // Computed once and used only by the ad, lock-screen, shake-and-win and generic
        // notification branches below.
        val validToken = hasValidToken(intent)
        // A QR show intent needs a data URI; its string becomes the "text" argument of a
        // QrCodeFragment, shown through a ShowRequest in Add mode with the fragment enter and exit
        // animations.
        if ("com.opera.android.qr.show" == intent.action && intent.data != null) {
            val bundle = BundleUtils.ofString("text", intent.data.toString())
            val fragment: Fragment = QrCodeFragment()
            fragment.arguments = bundle
            return PendingResult(
                ShowRequest(
                    fragment,
                    ShowRequest.Mode.Add,
                    -1,
                    AnimResources.fragment_enter,
                    AnimResources.fragment_exit,
                    null,
                    null,
                    false,
                    true,
                    false,
                    null
                )
            )
        }
        // Facebook App Link data carried in the intent, if any
        val appLinkData = AppLinkData.createFromAlApplinkData(intent)
        // When App Link data exists, its target URI takes precedence over the intent's own data.
        val data = if (appLinkData != null) appLinkData.targetUri else intent.data
        val extras3 = intent.extras
        // Only read in the generic notification branch, where every path reassigns it before it is
        // logged.
        var openType = "category"
        if (data != null) {
            val uri = data.toString()
            // Every path inside this branch returns, so a news article URL never reaches the
            // action-based dispatch below.
            if (NewsUrlUtils.isNewsfeedArticleUrl(uri)) {
                trackEvent("dl", uri)
                val originalUrl = data.getQueryParameter("original_url")
                val transcodedUrl = data.getQueryParameter("transcoded_url")
                val clipRedirectPage = data.getQueryParameter("clip_redirect_page")
                val appTabId = data.getQueryParameter("app_tab_id")
                val category = data.getQueryParameter("category")
                // If either original_url or transcoded_url fails NewsUrlUtils.isEmptyOrNetworkUrl,
                // the whole link is dropped before any of its values reach a navigation request.
                if (!NewsUrlUtils.isEmptyOrNetworkUrl(originalUrl)) {
                    return null
                }
                if (!NewsUrlUtils.isEmptyOrNetworkUrl(transcodedUrl)) {
                    return null
                }
                // A transcoded URL wins over every other parameter; display_mode=web opens it as a
                // plain URL, anything else builds a news navigation from the article query
                // parameters. Both are forced into a new tab with External origin and DEFAULT
                // mode, then posted.
                if (!TextUtils.isEmpty(transcodedUrl)) {
                    val builder = if ("web" == data.getQueryParameter("display_mode")) {
                        BrowserNavigation.forUrl(transcodedUrl!!)
                    } else {
                        val country = data.getQueryParameter("country")
                        val lang = data.getQueryParameter("lang")
                        val newsEntryId = data.getQueryParameter("news_entry_id")
                        val newsId = data.getQueryParameter("news_id")
                        val title = data.getQueryParameter("title")
                        val articleOpenType = data.getQueryParameter("open_type")
                        val shareUrl = data.getQueryParameter("share_url")
                        val requestId = data.getQueryParameter("request_id")
                        var publisherInfo: PublisherInfo? = null
                        val publisherInfoJson = data.getQueryParameter("publisher_info")
                        // Malformed publisher_info JSON is swallowed; the article still opens with
                        // a null publisher.
                        if (!TextUtils.isEmpty(publisherInfoJson)) {
                            try {
                                publisherInfo = PublisherInfo.fromJson(JSONObject(publisherInfoJson))
                            } catch (ignored: JSONException) {
                            }
                        }
                        BrowserNavigation.newsBuilder(
                            country,
                            lang,
                            newsEntryId,
                            newsId,
                            title,
                            articleOpenType,
                            transcodedUrl,
                            originalUrl,
                            shareUrl,
                            requestId,
                            publisherInfo
                        )
                    }
                    builder.origin = Browser.UrlOrigin.External
                    builder.mode = BrowserNavigation.Mode.DEFAULT
                    builder.setNewTab(true)
                    return PostedAction(builder.build())
                }
                // Precedence after transcoded_url: clip_redirect_page=cinema, then app_tab_id,
                // then category.
                if ("cinema" == clipRedirectPage) {
                    return CinemaDeepLinkAction(data, uri, category)
                }
                if (!TextUtils.isEmpty(appTabId)) {
                    // Matching uses ROOT-locale uppercasing against enum names, so "abc" looks for
                    // a section named ABC; an unknown name returns null instead of falling back to
                    // the category parameter.
                    val tabName = appTabId!!.uppercase(Locale.ROOT)
                    var tabId: FeedTab.Section? = null
                    for (tab in FeedTab.Section.values()) {
                        if (TextUtils.equals(tab.name, tabName)) {
                            tabId = tab
                            break
                        }
                    }
                    return if (tabId != null) OpenAppTabAction(tabId) else null
                }
                // A category opens only if the feed backend already has a publisher tab for it;
                // otherwise the link yields no action.
                return if (!TextUtils.isEmpty(category)) {
                    val backend = App.appState().getNewsFeedBackend()
                    if (backend.findPublisherTab(category) != null) {
                        OpenCategoryAction(category)
                    } else {
                        null
                    }
                } else {
                    if (IntentUtils.getOriginId(intent) == 11 && TextUtils.isEmpty(transcodedUrl)) {
                        TextUtils.isEmpty(originalUrl)
                    }
                    null
                }
            } else if (NewsUrlUtils.isNewsfeedSocialUrl(uri) || NewsUrlUtils.isNewsfeedSquadUrl(
                    uri
                ) || NewsUrlUtils.isNewsfeedClipUrl(uri)
            ) {
                // Social, squad and clip URLs all go to SocialDeepLinkAction with the raw data
                // URI.
                trackEvent("dl", uri)
                return SocialDeepLinkAction(data)
            } else if ("android.intent.action.VIEW" == action && NewsUrlUtils.isPartnerAppLink(
                    uri
                )
            ) {
                // Partner app links in VIEW intents are consumed silently: no event is logged and
                // no action is returned.
                return null
            } else if (uri != null && uri.startsWith("op-news://football")) {
                // Football and podcast op-news URIs go straight to browser navigation with
                // External origin; unlike the article path, no new tab is forced here.
                trackEvent("dl", uri)
                val footballBuilder = BrowserNavigation.forUrl(uri)
                footballBuilder.origin = Browser.UrlOrigin.External
                return PostedAction(footballBuilder.build())
            } else if (uri != null && uri.startsWith("op-news://podcast")) {
                trackEvent("dl", uri)
                val podcastBuilder = BrowserNavigation.forUrl(uri)
                podcastBuilder.origin = Browser.UrlOrigin.External
                return PostedAction(podcastBuilder.build())
            } else if (handleGamesDeepLink(context, uri)) {
                trackEvent("dl", uri)
                return null
            }
        }
        // Only non-VIEW actions are dispatched by name here; VIEW or a missing action skips to the
        // end, which logs "unk" and defers to buildIntentAction.
        if (action != null && "android.intent.action.VIEW" != action) {
            if ("android.intent.action.MAIN" == action) {
                // A MAIN intent with the LAUNCHER category logs "l"; any other MAIN intent logs
                // "unk" with the intent text. Both continue into buildIntentAction.
                if (intent.categories == null || !intent.categories!!.contains("android.intent.category.LAUNCHER")) {
                    trackEvent("unk", intent.toString())
                } else {
                    trackEvent("l", null)
                }
                return buildIntentAction(intent)
            }
            if ("com.opera.android.action.ACTIVATE_SHORTCUT" == action) {
                trackEvent("sc", null)
                return buildIntentAction(intent)
            } else if ("com.opera.android.action.OPEN_AD_URL" == action) {
                // An ad URL needs a valid token and a non-empty data string passing
                // IntentUtils.isSafeScheme; it opens in a new tab with Ad origin.
                if (!validToken) {
                    return null
                }
                trackEvent("ad", null)
                val dataString = intent.dataString
                if (TextUtils.isEmpty(dataString) || !IntentUtils.isSafeScheme(dataString!!)) {
                    return null
                }
                val adBuilder = BrowserNavigation.forUrl(dataString!!)
                adBuilder.origin = Browser.UrlOrigin.Ad
                adBuilder.setNewTab(true)
                return PostedAction(adBuilder.build())
            } else if ("android.intent.action.SEND" == action) {
                trackEvent("as", null)
                return ShareIntentTask(this, intent)
            } else if (6 == IntentUtils.getOriginId(intent)) {
                if (!validToken) {
                    return null
                }
                // Maps the action to a screen tag for the lock_screen event: SHOW_UI counts as
                // "settings" only when the SHOW_UI_ID extra equals 18. Any action outside these
                // three makes resolveIntent return null.
                val screen = when (action) {
                    "com.opera.android.action.SHOW_UI" ->
                        if (extras3 != null && extras3.getInt("com.opera.android.extra.SHOW_UI_ID") == 18) {
                            "settings"
                        } else {
                            "unknown"
                        }
                    "com.opera.android.action.SHOW_NEWS" -> "more"
                    "com.opera.android.action.SHOW_NEWSFEED_ARTICLE" -> "article"
                    else -> return null
                }
                if (extras3 != null) {
                    trackEvent("lock_screen", screen)
                    val notification = NotificationStore.createAction(extras3, action)
                    if (notification != null) {
                        // Article notifications open inside the returned Action when it runs,
                        // while others are deferred via PostedAction; null extras or no matching
                        // stored action give null.
                        return if ("com.opera.android.action.SHOW_NEWSFEED_ARTICLE" != action) {
                            PostedAction(notification)
                        } else {
                            Action {
                                notification.open()
                            }
                        }
                    }
                }
                return null
            } else if ("com.opera.android.action.SHAKE_AND_WIN" == action) {
                if (!validToken) {
                    return null
                }
                val shakeWinManager = App.entryPoint().shakeWinManager()
                // A disabled shake-and-win manager yields no action even with a valid token.
                if (!shakeWinManager.isEnabled()) {
                    return null
                }
                var parsedNotificationData: ShakeWinNotificationData? = null
                val notificationDataHelper = shakeWinManager.notificationDataHelper
                val notificationDataJson = intent.getStringExtra("shake_win_notification_data")
                val parser = notificationDataHelper.get()
                // The notification data is optional: a missing extra or a DataParseException
                // leaves it null, and a ShakeWinAction is still returned.
                if (notificationDataJson != null) {
                    try {
                        parsedNotificationData =
                            (parser.lazyValue.value as DataParser).parse(notificationDataJson) as ShakeWinNotificationData
                    } catch (e: DataParseException) {
                    }
                }
                return ShakeWinAction(parsedNotificationData, shakeWinManager, context)
            } else if (extras3 == null) {
                trackEvent("unk", intent.toString())
                return null
            } else if (!validToken) {
                return null
            } else {
                val notification = NotificationStore.createAction(extras3, action)
                if (notification != null) {
                    // The type checks run in order, and the first match picks the tag logged with
                    // "ntf"; an unlisted type logs an empty string.
                    if (notification is HotSearchPushJob) {
                        openType = "hot_search_posts"
                    } else if (notification is PodcastNotification) {
                        openType = "podcast"
                    } else if (notification is NewsArticleIntent) {
                        val articleNotification = notification
                        // newsBar outranks popup: newsBar true gives "nb"; otherwise popup true
                        // gives "pop", else "normal".
                        openType = if (articleNotification.newsBar) {
                            "nb"
                        } else {
                            if (articleNotification.popup) "pop" else "normal"
                        }
                    } else if (notification is OpenUrlAction) {
                        openType = "url"
                    } else if (notification is SocialMessageAction) {
                        openType = "social"
                    } else if (notification is ShowUiAction) {
                        openType = "ui"
                    } else if (notification is ThemeNewsNotification) {
                        openType = "theme_news"
                    } else if (notification is NewsCategoryAction) {
                        openType = "category"
                    } else if (notification is H5Notification) {
                        openType = "h5"
                    } else if (notification is SquadNotification) {
                        openType = "squad"
                    } else if (notification is FootballMatchNotification) {
                        openType = "football_match"
                    } else if (notification is PodcastDetailNotification) {
                        openType = "podcast_detail"
                    } else {
                        openType = ""
                    }
                    trackEvent("ntf", openType)
                    return PostedAction(notification)
                }
                trackEvent("unk", intent.toString())
                return null
            }
        }
        // Reached for VIEW or action-less intents, including those whose data matched no deep-link
        // branch.
        trackEvent("unk", intent.toString())
        return buildIntentAction(intent)
    }

    companion object {
        @JvmStatic
        fun hasValidToken(intent: Intent): Boolean {
            val uniqueId = IntentUtils.uniqueId
            return if (!intent.hasExtra("iu_0161b7d7-f943-4a3d-b177-1eb6413149e1")) {
                true
            } else if (!intent.hasExtra("iu_61fb0c10-f9ba-4ea7-847a-33ac69f91f52")) {
                false
            } else {
                val token = intent.getStringExtra("iu_61fb0c10-f9ba-4ea7-847a-33ac69f91f52")
                val expected = IntentUtils.uniqueId.get()
                !TextUtils.isEmpty(token) && token == expected
            }
        }

        @JvmStatic
        fun trackEvent(origin: String, extra: String?) {
            // Enqueues an OriginExtraEvent with the fixed code 78, the origin tag and the optional
            // extra on the feed tracker, passing false as the second argument.
            val feedTracker = App.appState().getNewsFeedBackend().feedTracker
            feedTracker.enqueueImpression(FeedbackTracker.OriginExtraEvent(78, origin, extra), false)
        }

        @JvmStatic
        fun buildIntentAction(intent: Intent?): PendingResult? {
            var articleBuilder: BrowserNavigation.Builder? = null
            var url = if (intent == null) null else intent.dataString
            val hasValidToken = hasValidToken(intent!!)
            // This condition is also true for an empty URL, which then returns null at once.
            if (TextUtils.isEmpty(url) || !url!!.lowercase(Locale.getDefault()).startsWith("op-news")) {
                if (TextUtils.isEmpty(url)) {
                    return null
                }
                if (!IntentUtils.isSafeScheme(url!!)) {
                    return null
                }
                // The DO_NOT_OPEN_TAB extra suppresses opening entirely, even for a safe URL.
                if (intent.getBooleanExtra("com.opera.android.extra.DO_NOT_OPEN_TAB", false)) {
                    return null
                }
                val fromShortcut = intent.getBooleanExtra("opr_shortcut", false)
                if (fromShortcut) {
                    EventDispatcher2.post(HomescreenShortcutLaunched())
                }
                // Any about: URL is rewritten to one fixed internal about page before the checks
                // below.
                if (url.startsWith("about:")) {
                    url = "opera://about/"
                }
                val originId = IntentUtils.getOriginId(intent)
                // Origin id 8 selects Ad origin and a new tab; origin id 2 forces a new tab and
                // feeds the host report further down.
                val fromAdOrigin = 8 == originId
                val fromOriginTwo = 2 == originId
                val patternLazy = NewsUrlUtils.urlPattern
                val isFacebookUrl = url.startsWith("https://") && PolicyHolder.matchesUrlDomain(
                    url, "facebook.com"
                )
                // The URL is kept as the referrer only for shortcut launches and https
                // facebook.com URLs.
                val keepReferrer = fromShortcut || isFacebookUrl
                val applicationId =
                    intent.getStringExtra("com.android.browser.application_id")
                // The current tab is reused only when application_id equals this app's package and
                // the launch is not a shortcut or origin 2 or 8; for example, own package, origin
                // 0 and no shortcut give newTab false.
                val newTab =
                    applicationId == null || applicationId != App.appContext!!
                        .packageName || fromOriginTwo || fromShortcut || fromAdOrigin
                val networkUrl = URLUtil.isNetworkUrl(url)
                val external = Browser.UrlOrigin.External
                // For opr.news short links, the article is looked up by path. If none is found, a
                // NewsArticle is built whose request URI adds the client product name and
                // no_redirect=1, and it is added to openedItems. It then opens via
                // createForArticle in a new tab; an empty path falls through to the plain URL
                // builder.
                if (networkUrl && "opr.news" == PolicyHolder
                        .getHost2(url)
                ) {
                    val oprNewsPath = NewsUrlUtils.getShortLinkPath(url)
                    if (!TextUtils.isEmpty(oprNewsPath)) {
                        val backend = App.appState().getNewsFeedBackend()
                        var article = backend.findArticleById(oprNewsPath!!, null, null, false)
                        if (article == null) {
                            val articleUri = Uri.parse(url)
                            val requestUri = articleUri.buildUpon().appendQueryParameter(
                                "client",
                                SettingsManager.getProductName(null)
                            ).appendQueryParameter("no_redirect", "1").build()
                            article = NewsArticle(
                                "", "normal", null, null, Uri.EMPTY,
                                ArticleOpener.OpenType.TRANSCODED, requestUri, articleUri, null,
                                System.currentTimeMillis(), null, null, 0, 0, 0, 0,
                                null, null, null, null, articleUri, "", null, 0L,
                                FeedItemMeta("", oprNewsPath), null, null,
                                ContentRef(FeedConfig2.DEFAULT, ContentRef.Origin.EXTERNAL, ContentRef.PreloadState.NONE), 0,
                                null, null
                            )
                            backend.openedItems.add(article)
                        }
                        articleBuilder = BrowserNavigation.createForArticle(article, external)
                        articleBuilder.setNewTab(true)
                    }
                } else if (!URLUtil.isNetworkUrl(url) || "x.opr.news" != PolicyHolder
                        .getHost2(url)
                ) {
                    val action = intent.action
                    if (!hasValidToken && (action == null || "android.intent.action.VIEW" == action ||
                                "android.intent.action.MAIN" == action) &&
                        (intent.scheme == null || URLUtil.isNetworkUrl(url))
                    ) {
                        return null
                    }
                }
                // An article builder keeps the origin and new-tab setting chosen above; otherwise
                // a plain URL builder gets Ad or External origin and the computed newTab.
                val builder: BrowserNavigation.Builder = articleBuilder ?: BrowserNavigation.forUrl(url).apply {
                    origin = if (fromAdOrigin) Browser.UrlOrigin.Ad else external
                    setNewTab(newTab)
                }
                builder.mode = BrowserNavigation.Mode.DEFAULT
                if (keepReferrer) {
                    builder.referrerUrl = url
                }
                // An origin-2 launch whose URL is not a facebook.com host is reported as a
                // ReportedException carrying its host, or "null", at weight 1.0f; the navigation
                // still proceeds.
                if (fromOriginTwo && !isFacebookUrl) {
                    ErrorReporter.report(
                        ReportedException(
                            "FB_URL: " + StringUtils.orDefault(
                                PolicyHolder.getHost2(url),
                                "null"
                            )
                        ),
                        1.0f
                    )
                }
                return PendingResult(builder.build())
            }
            // Red packet links only post a RedPacketReferrerEvent when a referrer parameter
            // exists; this and every other op-news URI return null.
            if (url.lowercase(Locale.getDefault()).startsWith("op-news://redpacket")) {
                val data = intent.data ?: return null
                val referrer = data.getQueryParameter("referrer")
                if (referrer != null) {
                    EventDispatcher2.post(RedPacketReferrerEvent(referrer))
                }
            }
            return null
        }
    }
}
