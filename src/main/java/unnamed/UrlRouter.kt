/*
 * Routes URLs either to other apps as intents or into in-app features. handleUrl picks a path by
 * the lowercased scheme: mailto, wtai, video and Play Store links become dedicated intents, and
 * local and internal schemes return false so the browser keeps them. The rest are parsed as intent
 * URIs and passed to dispatchIntent, which offers them to the shared intentHandler or else posts a
 * scheme/referrer event. handleNewsUri tries feed-news, newsfeed social, op-news article,
 * football, podcast, games and Shake-and-Win links in turn, stopping at the first that claims the
 * URL.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.webkit.URLUtil
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.IntentLauncher
import com.opera.android.UrlChecker
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.browser.BrowserTab
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup
import com.opera.shakewin.analytics.ShakeWinEntryPoint
import java.net.URISyntaxException
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object UrlRouter {
    /**
     * Event carrying a popup to show, posted by [handleNewsUri].
     */
    class PopupHolder(@JvmField val popup: DialogBuilder2.DialogConfig)

    /**
     * This is a marker type only. dispatchIntent casts intentHandler to IntentLauncher, so
     * anything assigned must also implement IntentLauncher, and while the field is null every
     * dispatch returns false.
     */
    interface IntentHandler

    @JvmField
    var intentHandler: IntentHandler? = null
    /**
     * Holds the schemes the browser loads itself. handleUrl returns false for them, except http
     * and https when allowExternalWeb is true, which go on to intent parsing. The capacity of 6
     * fits the six entries added in init.
     */
    @JvmField
    val localSchemes = HashSet<String>(6)
    /**
     * These schemes are never handed to another app: a URL with one of them reaches no earlier
     * branch of handleUrl and gets false whatever allowExternalWeb is.
     */
    @JvmField
    val internalSchemes: HashSet<String>

    init {
        Collections.addAll(
            localSchemes,
            "data",
            "file",
            "http",
            "https",
            "javascript",
            "content"
        )

        internalSchemes = HashSet<String>()
        Collections.addAll(
            internalSchemes,
            "opera", "about", "operaui", "contactimport", "dlgbtn", "minihidemsg", "miniupgrade",
            "minibanner", "sw", "miniadbanner", "minisurvey", "config", "debugbanners", "debug-request",
            "resource", "imageviewer", "imagezoom", "myopera", "operette", "share", "testdyncontent",
            "clientupdate", "dyncontent", "i", "trafficrouting", "dyncfg", "webpass", "miniwpbanner",
            "wpass", "wps", "wpob", "widget", "odp", "sesamejs", "impressions",
            "op-news", "feed-news"
        )
    }

    /**
     * Handles the given URL. This can be an external application intent, or a browser controlled URL.
     *
     * @param url              The URL to handle
     * @param referrer         the referrer of this url
     * @param allowExternalWeb if set to true, http and https URLs may also be handed to other applications
     * @return `true` if the URL could be handled. `false`, otherwise.
     */
    @JvmStatic
    fun handleUrl(url: String?, referrer: String?, allowExternalWeb: Boolean): Boolean {
        // handling WTAI: links
        if (url == null) return false

        val urlStr = url.trim { it <= ' ' }
        val origUrl = Uri.parse(urlStr)
        // Lowercasing with Locale.US makes MAILTO: and mailto: take the same branch on every
        // device locale. A URL with no scheme, such as a bare path, is rejected here before any
        // branch.
        val origScheme = if (origUrl != null && origUrl.scheme != null) origUrl.scheme!!.lowercase(Locale.US) else return false
        if ("mailto" == origScheme) {
            val intent = Intent(Intent.ACTION_SENDTO, origUrl)
            return dispatchIntent(intent, referrer, true)
        }
        if ("wtai" == origScheme) {
            return if (!origUrl.isHierarchical) false else {
                val matcher = Pattern.compile("/(ap|mc)((?:;[^;]*)*)(!.*)?").matcher(origUrl.path)
                val authority = origUrl.authority
                if (matcher.matches() && "wp" == authority) {
                    val type = matcher.group(1)
                    // The leading ';' is dropped before splitting, so ;123;x yields [123, x]. With
                    // no arguments, args is null rather than an empty array.
                    val args = if (matcher.group(2)!!.isNotEmpty()) Pattern.compile(";").split(matcher.group(2)!!.substring(1)) else null
                    if ("mc" == type) {
                        // A call link is rerouted as tel: with its first argument, or with an
                        // empty number when none were given, and the recursive result is returned.
                        handleUrl("tel:" + (args?.get(0) ?: ""), referrer, false)
                    } else if ("ap" == type) {
                        // An add-contact link fills phone, name and notes from the first three
                        // arguments in that order; any further arguments are dropped.
                        val intent = Intent(
                            Intent.ACTION_INSERT,
                            ContactsContract.Contacts.CONTENT_URI
                        )
                        if (args != null) {
                            if (args.isNotEmpty()) intent.putExtra(
                                ContactsContract.Intents.Insert.PHONE,
                                args[0]
                            )
                            if (args.size > 1) intent.putExtra(ContactsContract.Intents.Insert.NAME, args[1])
                            if (args.size > 2) intent.putExtra(
                                ContactsContract.Intents.Insert.NOTES,
                                args[2]
                            )
                        }
                        dispatchIntent(intent, referrer, true)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
        var scheme = origScheme
        var url = urlStr
        if (scheme.startsWith("vnd.opera.video")) {
            val mediaUrl = Uri.parse(url.substring(scheme.length + 1))
            val type = if (scheme.length > 16) "video/" + scheme.substring(16) else "video/mp4"
            val intent = Intent(Intent.ACTION_VIEW, origUrl)
            // setDataAndType replaces the data set in the constructor, so the intent carries the
            // media URL rather than the whole video URL.
            intent.setDataAndType(mediaUrl, type)
            return dispatchIntent(intent, referrer, true)
        }
        // Play Store web links go straight to the store app only when a market app is installed
        // and the link names an id. Otherwise they fall through as ordinary web URLs.
        if (URLUtil.isNetworkUrl(url) && "play.google.com" == origUrl.host && MarketLauncher.isMarketInstalled()
            && !TextUtils.isEmpty(NewsUrlUtils.getUriQueryParam(origUrl, "id"))
        ) {
            var newUri = Uri.parse(url)
            // The app's package name is added as referrer only when the link has no referrer
            // value, so a referrer the link already sets is kept.
            if (TextUtils.isEmpty(NewsUrlUtils.getUriQueryParam(origUrl, "referrer"))) {
                val builder = newUri.buildUpon()
                NewsUrlUtils.removeQueryParamsFromBuilder(builder, Collections.singleton("referrer"), false)
                newUri = builder.appendQueryParameter("referrer", App.appContext!!.packageName).build()
            }
            val intent = Intent(Intent.ACTION_VIEW, newUri)
            intent.setPackage("com.android.vending")
            return dispatchIntent(intent, referrer, true)
        }
        if ("callto" == scheme) {
            // The URL is rewritten to tel: so the call link takes the generic intent path below
            // like any tel: URL.
            url = url.replaceFirst("^callto:".toRegex(), "tel:")
            scheme = "tel"
        }
        try {
            if (localSchemes.contains(scheme) && (!allowExternalWeb || "http" != scheme && "https" != scheme)) {
                // internal schemes will not be delivered to another application
                // the browser will handle them
                return false
            }
            if (internalSchemes.contains(scheme)) return false
            // URI_INTENT_SCHEME turns an intent: URL into the intent it encodes, while other URLs
            // become a VIEW intent with the URL as data. A malformed URL throws
            // URISyntaxException, which is caught below.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // Adding BROWSABLE and nulling the component limit targets to activities that accept
            // web links, so a URL cannot name a specific component. The selector gets the same
            // treatment because resolution uses it when one is set.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            val selector = intent.selector
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE)
                selector.component = null
            }
            if ("intent" == scheme) {
                // An intent: link with web data and no package is claimed here without being
                // dispatched. When no installed app can open that data, its browser_fallback_url
                // is followed instead, and that result is ignored.
                val data = intent.data
                if (data != null && intent.getPackage() == null && URLUtil.isNetworkUrl(data.toString())) {
                    if (!ExternalApps.canHandle(App.appContext!!, data)) {
                        // If no app can handle the data, try the browser_fallback_url extra instead
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            handleUrl(fallbackUrl, referrer, allowExternalWeb)
                        }
                    }
                    return true
                }
            }
            if (dispatchIntent(intent, referrer, false)) {
                return true
            }
            if ("intent" == scheme) {
                // When dispatch fails, an intent: link falls back to its browser_fallback_url,
                // routed with the same allowExternalWeb, and counts as handled only if that URL
                // is.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (!TextUtils.isEmpty(fallbackUrl) && handleUrl(
                        fallbackUrl,
                        referrer,
                        allowExternalWeb
                    )
                ) {
                    return true
                }
            }
            if (!URLUtil.isNetworkUrl(url) && intent.scheme != null) {
                // a non-web URI with a scheme counts as handled even if no app took it
                return true
            }
        } catch (e: URISyntaxException) {
            // unparseable URI: not handled
        }
        return false
    }

    /**
     * Offers the intent to intentHandler first and returns true only when the handler starts it.
     * Otherwise it posts an event with the intent's data scheme and the referrer, skipped when
     * there is no scheme, and returns false so callers can try a fallback.
     */
    @JvmStatic
    fun dispatchIntent(intent: Intent, referrer: String?, fromUser: Boolean): Boolean {
        val handler = intentHandler
        if (handler != null && (handler as IntentLauncher).startIntent(intent, fromUser)) {
            return true
        }
        val scheme = intent.scheme
        if (scheme != null) {
            EventDispatcher2.post(StringPair(scheme, referrer))
        }
        return false
    }

    /**
     * Each link family below is checked in a fixed order, and the first that matches returns true;
     * false means none claimed the URL.
     */
    @JvmStatic
    fun handleNewsUri(url: String?, sourceTab: BrowserTab?): Boolean {
        // The scheme is the text before the first ':'. Null, empty, ':'-first and colon-free
        // strings give no scheme, so, for example, foo returns false at once.
        val scheme = if (url.isNullOrEmpty()) {
            null
        } else {
            val i = url.indexOf(':')
            if (i > 0) {
                url.substring(0, i)
            } else {
                null
            }
        }
        if (url == null || scheme == null) return false
        if (url.startsWith("feed-news:")) {
            // A feed-news link is claimed even without an active source tab, so it is dropped
            // rather than passed to the handlers below.
            if (sourceTab == null || !sourceTab.isActive()) {
                return true
            }
            var path: String = Uri.decode(url.substring(12))
            val queryStart = path.indexOf('?')
            if (queryStart >= 0) {
                path = path.substring(0, queryStart)
            } else {
                val fragmentStart = path.indexOf('#')
                if (fragmentStart >= 0) {
                    path = path.substring(0, fragmentStart)
                }
            }
            // An empty path yields no segments and falls through to the later handlers; any
            // non-empty path is claimed whether or not its segments mean anything.
            val segments = if (TextUtils.isEmpty(path)) arrayOf() else Pattern.compile("/").split(path)
            if (segments.size >= 1) {
                if ("feedback" == segments[0]) {
                    val uri = Uri.parse(url)
                    val entryId = NewsUrlUtils.getUriQueryParam(uri, "entry_id")
                    if (!TextUtils.isEmpty(entryId)) {
                        val feedManager = App.appState().getNewsFeedBackend()
                        val article = feedManager.findArticleById(entryId!!, null, null, false)
                        if (article != null) {
                            // The action is the last segment, so feedback/like and feedback/x/like
                            // both act as like, while a bare feedback matches no action.
                            val action = segments[segments.size - 1]
                            if ("like" == action) {
                                val value = NewsUrlUtils.getUriQueryParam(uri, "value")
                                if (!TextUtils.isEmpty(value)) {
                                    // A value that fromKey cannot map gives null and sets no
                                    // reaction.
                                    val reaction = NewsArticle.NewsFeedItemType.fromKey(value)
                                    if (reaction != null) {
                                        feedManager.setReaction(article, reaction, true)
                                    }
                                }
                            } else if ("negative_feedback" == action) {
                                val popup = NegativeFeedbackPopup.createPopupBuilder(
                                    NegativeFeedbackOptions.create(
                                        article,
                                        FeedbackSelectedCallback(feedManager, article),
                                        AbuseReportListener(article),
                                        null
                                    ),
                                    null
                                )
                                EventDispatcher2.post(PopupHolder(popup))
                            }
                        }
                    }
                }
                return true
            }
        }
        if (NewsUrlUtils.isNewsfeedSocialUrl(url) || NewsUrlUtils.isNewsfeedSquadUrl(url)
            || NewsUrlUtils.isNewsfeedClipUrl(url)
        ) {
            DeepLinkHandler.handleUri(Uri.parse(url))
            return true
        }
        val newsUri = Uri.parse(url)?.takeIf { url.startsWith("op-news") && it.host == "newsfeed-news" }
        var params: NewsDeepLinkParams? = null
        if (newsUri != null) {
            val entryId = newsUri.getQueryParameter("news_entry_id")
            // An article link needs news_entry_id and an original_url that decodes to a valid URL.
            // Without either, params stays null and the URL moves on to the football check.
            // transcoded_url is optional and, when valid, is wrapped by buildTrackingUrl.
            if (entryId != null) {
                val newsId = newsUri.getQueryParameter("news_id")
                val originalUrl = newsUri.getQueryParameter("original_url")
                    ?.let { NewsUrlUtils.decodeUrl(it) }
                    ?.takeIf { UrlChecker.isValid(it) }
                if (originalUrl != null) {
                    val transcodedUrl = newsUri.getQueryParameter("transcoded_url")
                        ?.let { NewsUrlUtils.decodeUrl(it) }
                        ?.takeIf { UrlChecker.isValid(it) }
                        ?.let {
                            UrlTracking.buildTrackingUrl(it, null, null)
                        }
                    val shareUrl = newsUri.getQueryParameter("share_url")
                    val openType = ArticleOpener.OpenType.fromString(newsUri.getQueryParameter("open_type"))
                    val country = newsUri.getQueryParameter("country")
                    val language = newsUri.getQueryParameter("language")
                    val requestId = newsUri.getQueryParameter("request_id")
                    params = NewsDeepLinkParams(
                        entryId, newsId, originalUrl, transcodedUrl, shareUrl, openType,
                        country, language, requestId
                    )
                }
            }
        }
        if (params != null) {
            EventDispatcher2.post(PlatformNewsfeedFragmentLauncher())
            val openTypeKey = params.openType.name.lowercase(Locale.US)
            val transcodedUrl = params.transcodedUrl
            val displayUrl = transcodedUrl ?: params.originalUrl
            val type = BrowserNavigation.newsBuilder(
                params.country,
                params.language, params.entryId, params.newsId, null,
                openTypeKey, displayUrl,
                params.originalUrl, params.shareUrl, params.requestId, null
            )
            type.origin =
                Browser.UrlOrigin.Link
            type.tabPlacement =
                BrowserNavigation.TabPlacement.SAME_AS_LAST_ACTIVE
            type.setForeground(true)
            type.open()
            return true
        }
        val footballLinks = App.apexFootballService()
        // Any URL whose host is football is read as a football link, and the first path segment
        // picks the page type.
        val footballUri = Uri.parse(url)?.takeIf { it.host == "football" }
        val footballAction: FootballPage? = if (footballUri != null) {
            val path = footballUri.path
            val linkType = if (!path.isNullOrEmpty()) {
                // drop the leading '/'
                val section = path.removeRange(0, 1)
                when {
                    section.startsWith("match") -> FootballLinkType.Match
                    section.startsWith("team") -> FootballLinkType.Team
                    section.startsWith("tournament") -> FootballLinkType.Tournament
                    section.startsWith("home") -> FootballLinkType.Home
                    section.startsWith("follow_match") -> FootballLinkType.FollowMatch
                    section.startsWith("follow_team") -> FootballLinkType.FollowTeam
                    section.startsWith("follow_tournament") -> FootballLinkType.FollowTournament
                    else -> null
                }
            } else {
                null
            }
            // Only Match, Team, Tournament and Home yield a page; every other type, including the
            // follow types, leaves footballAction null.
            when (linkType) {
                FootballLinkType.Match -> {
                    // A match needs a numeric id: id=abc fails toLongOrNull and gives no page. tab
                    // is optional and passed on as is.
                    val id = footballUri.getQueryParameter("id")?.toLongOrNull()
                    if (id != null) {
                        FootballMatchPage(id, footballUri.getQueryParameter("tab"))
                    } else {
                        null
                    }
                }
                FootballLinkType.Team -> {
                    // Blocks the calling thread until observeEnabled emits once, and that first
                    // value becomes the team's followed flag.
                    val followed = runBlocking(EmptyCoroutineContext) { footballLinks.observeEnabled().first() }
                    val urlCheck = URLUtil::isNetworkUrl
                    val id = footballUri.getQueryParameter("id")?.toLongOrNull()
                    val name = if (id != null) footballUri.getQueryParameter("name") else null
                    // A team page needs a numeric id and a name. flag_url is kept only if it is an
                    // http or https URL, and short_name and country are optional.
                    val team = if (id != null && name != null) {
                        val shortName = footballUri.getQueryParameter("short_name")
                        val flagUrl = footballUri.getQueryParameter("flag_url")
                            ?.takeIf { urlCheck.invoke(it) as Boolean }
                        val country = footballUri.getQueryParameter("country")
                        Team(id, name, shortName, flagUrl, country, followed)
                    } else {
                        null
                    }
                    if (team != null) {
                        FootballTeamPage(team, footballUri.getQueryParameter("tab"))
                    } else {
                        null
                    }
                }
                FootballLinkType.Tournament -> {
                    val followed = runBlocking(EmptyCoroutineContext) { footballLinks.observeEnabled().first() }
                    val urlCheck = URLUtil::isNetworkUrl
                    val id = footballUri.getQueryParameter("id")?.toLongOrNull()
                    val name = if (id != null) footballUri.getQueryParameter("name") else null
                    // A tournament needs an id and a name like a team, and logo_url and flag_url
                    // are each dropped unless they are http or https URLs.
                    val tournament = if (id != null && name != null) {
                        val logoUrl = footballUri.getQueryParameter("logo_url")
                            ?.takeIf { urlCheck.invoke(it) as Boolean }
                        val flagUrl = footballUri.getQueryParameter("flag_url")
                            ?.takeIf { urlCheck.invoke(it) as Boolean }
                        val country = footballUri.getQueryParameter("country")
                        Tournament(
                            id, name, flagUrl = flagUrl, logoUrl = logoUrl,
                            country = country, followed = followed
                        )
                    } else {
                        null
                    }
                    if (tournament != null) {
                        FootballTournamentPage(tournament, footballUri.getQueryParameter("tab"))
                    } else {
                        null
                    }
                }
                FootballLinkType.Home -> FootballHomePage
                else -> null
            }
        } else {
            null
        }
        if (footballAction != null) {
            footballLinks.navigate(footballAction)
            return true
        }
        val creatorModule = PodcastDeepLinks
        var creatorAction: PodcastAction? = null
        // Podcast links are considered only while the podcast config's enabled flag state is true;
        // otherwise they fall through to the games and Shake-and-Win checks.
        if (creatorModule.podcastConfig.enabledFlag.state.value as Boolean) {
            if (url.startsWith("op-news://podcast-entry")) {
                val actionHandler = creatorModule.actionHandler
                val entryUri = Uri.parse(url)?.takeIf { url.startsWith("op-news://podcast-entry") }
                if (entryUri != null) {
                    val categoryId = entryUri.getQueryParameter("category_id") ?: "voice_news"
                    creatorAction = OpenPodcastFeedAction(actionHandler, categoryId)
                }
            } else if (url.startsWith("op-news://podcast-details")) {
                val scope = creatorModule.scope
                val requestPodcastInfoUseCase = creatorModule.requestPodcastInfoUseCase
                val podcastConfig = creatorModule.podcastConfig
                val actionHandler = creatorModule.actionHandler
                val detailsUri = Uri.parse(url)?.takeIf { url.startsWith("op-news://podcast-details") }
                if (detailsUri != null) {
                    val id = detailsUri.getQueryParameter("id")
                    // A details link needs an id, and auto_open defaults to true when the
                    // parameter is absent.
                    if (id != null) {
                        val autoOpen = detailsUri.getBooleanQueryParameter("auto_open", true)
                        creatorAction = OpenPodcastDetailsAction(
                            scope, requestPodcastInfoUseCase, podcastConfig, actionHandler, id, autoOpen
                        )
                    }
                }
            }
        }
        if (creatorAction != null) {
            creatorAction.flush()
            return true
        }
        // Games links (handleGamesDeepLink) return true without the Shake-and-Win check.
        if (!handleGamesDeepLink(App.appContext!!, url)) {
            val shakeWin = App.entryPoint().shakeWinManager()
            val shakeWinConfig = shakeWin.shakeWinRemoteConfig
            if (shakeWinConfig.isEnabled()) {
                val requestUri = if (URLUtil.isNetworkUrl(url)) Uri.parse(url) else Uri.parse("https://$url")
                // The frontend URL comes from remote config with a built-in default. Only its host
                // is compared, so any path on that host matches.
                val frontendUri = Uri.parse(
                    shakeWinConfig.remoteConfig.getString(
                        ShakeWinRemoteConfig.Key.FRONTEND_URL.key,
                        "https://shakewin.example/shakewin/"
                    )
                )
                if (requestUri.host == frontendUri.host) {
                    val point = ShakeWinEntryPoint.RedirectFromWeb
                    EventDispatcher2.post(OpenShakeWinEvent(point))
                    return true
                }
            }
            return false
        }
        return true
    }
}
