/*
 * Runs the client side of the social and clip service: it holds the current endpoint, the feed
 * config and the signed-in SocialAccount, and it builds every server request. The endpoint arrives
 * through onValue from settingsManager. The config arrives through feedConfigObserver from
 * configSource, and the account is read from AppServices2 at construction. Most request methods
 * share one path. checkEndpoint fails early with error -1, then apiFactory.create builds a
 * SocialApi for the endpoint and account of that moment, checkReady (and checkAccount where a user
 * is needed) gates the call, and a request built from baseUri goes to api.dispatcher with a
 * ResponseHandler that pairs a parser with the callback. Callbacks are mostly wrapped in
 * CallbackWrapper, so a refused session ends in logout. Each config value may refresh an expiring
 * token or, after an endpoint switch, rebind the account to the new device id, and then loads the
 * push settings and the user.
 */
package unnamed

import com.opera.android.EventDispatcher2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.opera.android.ActiveWindow
import com.opera.android.App
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher
import com.opera.android.ShowRequest
import com.opera.android.browser.Browser
import com.opera.android.feednews.FeedNewsBrowserPage
import com.opera.android.hints.HintEvent
import com.opera.android.hints.HintManager
import com.opera.android.news.newsfeed.FeedConfig
import unnamed.NewsItem
import com.opera.android.news.social.LoginActivity
import com.opera.android.utilities.AsyncTaskExecutor
import com.opera.android.utilities.BackgroundTask
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the social network requests with the server and keeps the logged-in account state.
 */
class FeedHost(
    @JvmField val settingsManager: CachedRequest2Manager,
    @JvmField val configSource: FeedConfigLoader2,
    @JvmField val apiFactory: SocialApiFactory
) : ValueObserver<SocialEndpoint> {

    /**
     * Written by onValue and cleared by onReset. While it is null, every request method stops in
     * checkEndpoint with "setting not ready." (-1). Each method reads it once, when it calls
     * apiFactory.create, so a request keeps the endpoint it started with.
     */
    @JvmField
    var endpoint: SocialEndpoint? = null
    /**
     * Assigned only in feedConfigObserver, and only once both an endpoint and a previous endpoint
     * are known. getClipUploadUrl, isSyncSquadEnabled, requireLogin and the "top_users" deep link
     * read it and do nothing, or fail, while it is still null.
     */
    @JvmField
    var feedConfig: FeedConfig? = null
    /**
     * Filled by EndpointTracker.onConfigReady with the server's settings, or with
     * AppServices2.defaultPushSettings() when that load fails; savePushSettings also replaces it
     * and stores a JSON copy.
     */
    @JvmField
    var pushSettings: PushSettings? = null
    /**
     * The cached message count that loadUnreadCounts returns while the stored request time is less
     * than COUNT_CACHE_DURATION_MS old. loadUnreadCounts clears it for a logged-out user, and
     * logout clears it too.
     */
    @JvmField
    var messageCount: MessageCount? = null
    /**
     * The cached notification count. loadUnreadCounts returns it without a request while
     * "social_request_notification_count_time" in SOCIAL_SETTINGS is within
     * COUNT_CACHE_DURATION_MS of now.
     */
    @JvmField
    var notificationCount: UnreadCount? = null
    /**
     * loadUnreadCounts sets this to null, together with messageCount, whenever the user is not
     * logged in.
     */
    @JvmField
    var lastMessageCount: MessageCount? = null
    @JvmField
    var lastNotificationCount: UnreadCount? = null
    /**
     * Makes processCorruptedRecords run at most once for each FeedHost: on the first config value
     * that has clip enabled while both a previous and a current endpoint are known.
     */
    @JvmField
    var downloadsRestored: Boolean = false
    /**
     * startLogin stores the callback of the latest login here before it either delivers the
     * current user or opens LoginActivity. Each call replaces the one before.
     */
    @JvmField
    var loginCallback: FeedAdapter.ApiCallback<SocialUser>? = null
    /**
     * Built on the first fetchMetaInfo call from App.okHttpClient() with its own 2 MiB disk cache,
     * then reused by later calls.
     */
    @JvmField
    var metaInfoClient: okhttp3.OkHttpClient? = null
    @JvmField
    val accountListeners = ObserverList<AccountListener>()
    @JvmField
    val seenIds: MutableSet<String> = BoundedSets.create(500)
    /**
     * Keeps the endpoint that feedConfigObserver last handled. The observer compares it with
     * endpoint by identity to tell a config for the same endpoint apart from one that follows an
     * endpoint switch.
     */
    @JvmField
    val endpointTracker = EndpointTracker()
    /**
     * openFeedItem and openNewsItem use it to open a news item that a feed entry converts to as an
     * article page.
     */
    @JvmField
    val articleOpener = ArticleOpener()
    /**
     * notifyEnableListeners calls enable() on a copy of this set, so a listener may add or remove
     * itself while it is being called.
     */
    @JvmField
    val enableListeners: MutableSet<EnableListener> = SetFactory.newSet()
    /**
     * Told onUserChanged(null) by logout and the reloaded user by UserRefreshCallback. init adds a
     * DefaultUserListener here.
     */
    @JvmField
    val userListeners: MutableSet<UserListener> = SetFactory.newSet()
    @JvmField
    val tokenListeners: MutableSet<TokenListener> = SetFactory.newSet()
    /**
     * Told onConfigChanged after every config value, including values that arrive before any
     * endpoint is known and so change nothing else.
     */
    @JvmField
    val configListeners = ObserverList<ConfigListener>()
    @JvmField
    val postListeners = ObserverList<PostListener>()
    /** Told each time the clip configuration has been loaded and applied (ClipConfigCallback). */
    @JvmField
    val refreshListeners = ListenerList<RefreshListener>()

    /** Checks the hosts of the clip configuration (ClipConfigCallback); feed requests read videoHostVerified. */
    @JvmField
    val hostVerifier = HostVerifier()

    fun interface RefreshListener {
        fun onRefresh()
    }

    /**
     * Reacts to each config value. With the same endpoint as before, it checks or refreshes the
     * token and loads the user data. After an endpoint switch, it rebinds the account to the new
     * device id. Clip configuration and the download restore are handled first whenever clip is
     * enabled.
     */
    private val feedConfigObserver: ValueObserver<FeedConfig> = object : ValueObserver<FeedConfig> {
        override fun onValue(value: FeedConfig?) {
            val config = value
            val tracker = endpointTracker
            // Nothing but the config listeners runs until previous and current are both set.
            // onValue sets previous to the first endpoint it gets, so both are set from the first
            // endpoint on.
            val previous = tracker.previous
            val current = endpoint
            if (config != null && previous != null && current != null) {
                // With clip enabled, the clip configuration is requested before anything else.
                // ClipConfigCallback receives the parsed ClipConfig, which the host checks and the
                // refresh listeners hear about.
                val clipEnabled = isClipEnabled(config)
                val factory = apiFactory
                if (clipEnabled) {
                    val endpointNow = endpoint
                    if (endpointNow != null) {
                        // Built with the account as it is at this moment; for a logged-out user
                        // the account is null.
                        val api = factory.create(endpointNow, account)
                        val configCallback = ClipConfigCallback(this@FeedHost)
                        // The POST with a null body is sent only when checkReady accepts the
                        // ClipConfigCallback.
                        if (api.checkReady(configCallback)) {
                            val request = api.post(api.baseUri().appendEncodedPath("clip/v1/configuration").build(), null)
                            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(ClipConfig.PARSER), configCallback)
                            api.dispatcher.enqueue(request, handler, configCallback)
                        }
                    }
                    // The flag is set before the restore runs, so a later config value never
                    // restores the stored download lists a second time.
                    if (!downloadsRestored) {
                        downloadsRestored = true
                        processCorruptedRecords()
                    }
                }

                // Compares by reference. Example: the first endpoint A gives previous = A and
                // endpoint = A, so this branch runs. Endpoint B then gives previous = A and
                // endpoint = B, so the else branch runs and ends by setting previous = B. The next
                // config value comes back here.
                if (previous === current) {
                    feedConfig = config
                    val acct = account
                    // The labelled run block lets the "still valid" case leave only the token
                    // refresh. The calls to onConfigReady and notifyEnableListeners after the
                    // block still run.
                    run refresh@{
                        if (acct != null) {
                            val token = acct.token
                            // An expiresAt of 0 means no known expiry, and such a token is never
                            // treated as expired. A token past its expiry ends the session.
                            // SessionExpiredEvent is posted only for a normal login, while logout
                            // also clears a tourist account.
                            if (token.expiresAt > 0L && System.currentTimeMillis() >= token.expiresAt) {
                                if (isLoggedIn()) {
                                    EventDispatcher2.post(SessionExpiredEvent())
                                }
                                logout()
                            } else {
                                val tokenNow = acct.token
                                if (tokenNow.expiresAt > 0L) {
                                    // The safety threshold is in seconds. Example: with 3600 it
                                    // becomes 3,600,000 ms, so a token that expires in two hours
                                    // is kept and one that expires in thirty minutes is refreshed.
                                    // A token with expiresAt 0 skips this check and is refreshed
                                    // on each config value.
                                    val threshold = TimeUnit.SECONDS.toMillis(
                                        FeedConfig.IntOption.LOGIN_TOKEN_EXPIRES_IN_SAFETY_THRESHOLD.get(FeedConfig.PREFS).toLong())
                                    // Token is still valid beyond the safety threshold.
                                    if (System.currentTimeMillis() + threshold < tokenNow.expiresAt) {
                                        return@refresh
                                    }
                                }
                                if (isSocialEnabled(config)) {
                                    val api = factory.create(current, acct)
                                    // The callback keeps acct, so a token that comes back after a
                                    // logout or another login is ignored instead of overwriting
                                    // the new session.
                                    val refreshCallback = TokenRefreshCallback(tracker, acct)
                                    // The refresh goes out only when social is enabled in this
                                    // config and the API accepts both the readiness and the
                                    // account checks.
                                    if (api.checkReady(refreshCallback) && api.checkAccount(refreshCallback)) {
                                        val request = api.post(api.baseUri().appendEncodedPath("social/v1/user/refresh_token")
                                            .build(), null)
                                        // Set here as on the other requests that answer with a
                                        // token: bind_new_device and login_guest.
                                        request.returnsCredentials = true
                                        val handler = SocialApi.ResponseHandler(ResponseParsers.Item(AuthToken.PARSER), refreshCallback)
                                        api.dispatcher.enqueue(request, handler, refreshCallback)
                                    }
                                }
                            }
                        }
                    }
                    // On this path the push settings and the user are loaded at once, without
                    // waiting for the token refresh to finish.
                    tracker.onConfigReady(config, current)
                    notifyEnableListeners(this@FeedHost, config)
                } else {
                    // Only a change of host hands the clip history to HostSwitchTask. The id list
                    // is copied on this thread, so the background task works on a list that later
                    // changes cannot alter.
                    if (previous.host != current.host) {
                        val manager = ClipHistory.getInstance()
                        val snapshot = ArrayList(manager.idList.get() as List<*>)
                        App.backgroundExecutor.execute(HostSwitchTask(0, manager, snapshot))
                    }
                    // Here the config is applied and the enable listeners are told before the
                    // device binding is sent. onConfigReady runs only from BindDeviceCallback, so
                    // with social disabled or no account the push settings and the user wait for
                    // the next config value, which then takes the same-endpoint branch.
                    feedConfig = config
                    notifyEnableListeners(this@FeedHost, config)
                    if (config.socialEnabled) {
                        val acct = account
                        if (acct != null) {
                            // Moves the logged-in account from the previous device id to the current one.
                            val bindCallback = BindDeviceCallback(tracker, config, current)
                            // The account and login types are kept from the current account.
                            // LoginResultCallback loads the returned user before
                            // BindDeviceCallback hears the result.
                            val accountType = acct.accountType
                            val loginType = acct.loginType
                            val resultCallback = LoginResultCallback(accountType, loginType, bindCallback)
                            val api = factory.create(current, acct)
                            // CallbackWrapper adds the auth-failure rule: if the server refuses
                            // the old session, the account is logged out.
                            val wrapped = CallbackWrapper(resultCallback)
                            if (api.checkReady(wrapped) && api.checkAccount(wrapped)) {
                                val apiAccount = api.account
                                if (apiAccount != null) {
                                    val builder = api.baseUri()
                                    builder.appendEncodedPath("social/api/v1/user/bind_new_device")
                                        .appendQueryParameter("login_type", loginType)
                                        .appendQueryParameter("old_device_id", previous.deviceId)
                                    if (!TextUtils.isEmpty(null)) {
                                        builder.appendQueryParameter("expiration_time", null)
                                    }
                                    val tokenValue = apiAccount.token.value
                                    val apiEndpoint = api.endpoint
                                    val locale = apiEndpoint.host.locale
                                    val uri = builder.build()
                                    val userId = apiAccount.userId
                                    val deviceId = apiEndpoint.deviceId
                                    // The request carries this token, user id, locale and device id as its headers.
                                    val request = api.post(uri, "")
                                    request.returnsCredentials = true
                                    val handler = SocialApi.ResponseHandler(ResponseParsers.Item(LoginResponse.PARSER), wrapped)
                                    api.dispatcher.enqueue(request, handler, wrapped)
                                }
                            }
                        }
                    }
                    // Recording the current endpoint here makes the next config value for it take
                    // the same-endpoint branch.
                    tracker.previous = current
                }
            }
            // Runs for every value, including null configs and values that arrive before an
            // endpoint is known.
            val listeners = configListeners
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().onConfigChanged()
            }
        }

        // A reset of the config source adds this observer again, so later config values keep
        // arriving.
        override fun onReset() {
            observeFeedConfig()
        }
    }

    /**
     * The store that persists the account. Every change to account is mirrored into
     * userStore.account.
     */
    @JvmField
    val userStore: AppServices2
    /**
     * Read from the store at construction. TokenRefreshCallback and UserRefreshCallback replace
     * it, and logout sets it to null. isLoggedIn and isTourist read its accountType.
     */
    @JvmField
    var account: SocialAccount? = null

    init {
        // The store and the stored account are set before either observer is added, so a value
        // delivered at once already finds the saved account.
        userStore = AppServices2.getInstance()
        account = userStore.loadAccount()
        settingsManager.addObserver(this)
        observeFeedConfig()
        // Registers each response parser type with ResponseParsers before any request can be sent.
        ResponseParsers.register(ClipPost.CLIP_PARSER)
        ResponseParsers.register(ClipPost.FOLLOW_CLIP_PARSER)
        ResponseParsers.register(ClipPost.RECOMMEND_CLIP_PARSER)
        ResponseParsers.register(RelatedUsersData.PARSER)
        ResponseParsers.register(SocialUser.TYPE)
        ResponseParsers.register(TagData.TYPE)
        ResponseParsers.register(SocialNotice.TYPE)
        ResponseParsers.register(FeedItem3.PARSER)
        ResponseParsers.register(PostGroup.JSON_DESERIALIZER_FACTORY)
        ResponseParsers.register(SocialVideo.TYPE)
        ResponseParsers.register(SocialBadge.TYPE)
        // A listener for app state changes and a background startup task begin here, along with
        // the default user listener below.
        AppStateNotifier.instance.addListener(HostLifecycleListener(this, 1))
        App.backgroundExecutor.execute(StartupTask(2))
        addUserListener(DefaultUserListener())
        ClipHistory.getInstance()
    }

    /**
     * Asks for 20 activity records at a time, filtered by user and type. It needs no account
     * check, so a logged-out device can load them.
     */
    fun loadUserActivities(userId: String, type: String, paging: LoadMoreInfo?, refresh: Boolean,
                           callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val builder = api.baseUri()
            builder.appendEncodedPath("social/v1/message/activity/list").appendQueryParameter("num", "20")
                .appendQueryParameter("user_id", userId).appendQueryParameter("type", type)
            if (!TextUtils.isEmpty(null)) {
                builder.appendQueryParameter("start_id", null)
                builder.appendQueryParameter("start_offset", 0.toString())
            }
            // pagedRequest receives the refresh flag and paging state and no body. The handler
            // parses each item with NotificationRecordParser.
            val request = api.pagedRequest(builder, refresh, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(NotificationRecordParser.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    /**
     * Opens the tourist login page for a logged-out user, tourists included, at most every
     * TOURIST_LOGIN_INTERVAL_MS and only while the stored count is below 3.
     */
    fun maybeShowTouristLogin(context: Context) {
        if (!isLoggedIn()) {
            val currentTimeMillis = System.currentTimeMillis()
            AppServices2.getInstance()
            val file = PrefFile.SOCIAL_SETTINGS
            // With no stored time the default 0 is used, so the first call always passes. Example:
            // a page shown one day ago gives 86,400,000 ms, which is not more than 172,800,000 ms,
            // so nothing opens.
            if (currentTimeMillis - App.prefsFor(file).getLong("tourist_login_time", 0L) > TOURIST_LOGIN_INTERVAL_MS) {
                AppServices2.getInstance()
                // Only the time is written below; this method only reads "tourist_login_count".
                if (App.prefsFor(file).getInt("tourist_login_count", 0) < 3) {
                    val intent = Intent()
                    intent.putExtra("message", "")
                    intent.putExtra("source", "comment")
                    intent.putExtra("type", "tourist")
                    intent.setClass(context, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val window = ActiveWindow.window
                    // -1 is passed when there is no active window, as startLogin does.
                    intent.putExtra("status_bar_color", if (window != null) window.statusBarColor else -1)
                    context.startActivity(intent)
                    if (context is Activity) {
                        // The fade transition applies only when the page is opened from an
                        // Activity, since the transition needs one.
                        ActivityTransitions.apply(context, R.anim.fragment_fade_enter, R.anim.fragment_fade_exit)
                    }
                    AppServices2.getInstance()
                    val loginTime = System.currentTimeMillis()
                    // Saved after the page is started, so the interval counts from the moment it
                    // was last shown.
                    val editor = App.prefsFor(file).MmkvEditor()
                    editor.putLong("tourist_login_time", loginTime)
                    editor.save(true)
                }
            }
        }
    }

    /**
     * Needs an account as well as a ready API, because the path is built from the API's own
     * account user id.
     */
    fun loadSuggestedUsers(paging: LoadMoreInfo?, refresh: Boolean, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val usersCallback = CallbackWrapper(callback)
        if (api.checkReady(usersCallback) && api.checkAccount(usersCallback)) {
            val apiAccount = api.account
            if (apiAccount != null) {
                // The body passed is an empty string, not null, as in loadWeeklyGroups and
                // loadTopQualityUsers.
                val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                    "social/v1/social/users/" + apiAccount.userId + "/suggestions/all"), refresh, paging, "")
                val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), usersCallback)
                api.dispatcher.enqueuePaged(request, handler, usersCallback)
            }
        }
    }

    fun getClipUploadUrl(callback: FeedAdapter.ApiCallback<*>?): URL? {
        // Returns null without calling the callback while no config has been loaded.
        val config = feedConfig ?: return null
        if (!TextUtils.isEmpty(config.clipUploadHost)) {
            try {
                // A host that parses is returned at once. An empty host and a malformed one both
                // end in the error below.
                return URL(config.clipUploadHost)
            } catch (e: MalformedURLException) {
                // Reported as an empty host below.
            }
        }
        // Error -4 with a message about an empty host. The callback is optional, so callers may
        // just test for null.
        callback?.onError(ApiResult("Clip Upload host empty.", null, -4))
        return null
    }

    /**
     * Needs an account. Paging state is never passed, so each call asks for the list from its
     * start.
     */
    fun loadFacebookFriends(callback: FeedAdapter.ApiCallback<Any?>, refresh: Boolean) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped) && api.checkAccount(wrapped)) {
            val apiAccount = api.account
            if (apiAccount != null) {
                val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                    "social/v1/social/users/" + apiAccount.userId + "/social/facebook"), refresh, null, null)
                val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), wrapped)
                api.dispatcher.enqueuePaged(request, handler, wrapped)
            }
        }
    }

    fun removeUserListener(listener: UserListener) {
        userListeners.remove(listener)
    }

    /**
     * The file is read on App.backgroundExecutor. The upload then uses the api created here, so it keeps
     * this endpoint and account even if they change while the file is read.
     */
    fun uploadFile(path: String, callback: FeedAdapter.ApiCallback<String>?) {
        // Fails early through checkEndpoint. An empty or unreadable file reaches
        // UploadBytesListener as null bytes after ReadFileTask.
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        // The listener holds the API built on the line before, so the upload uses it whatever the
        // endpoint becomes while the file is read.
        val task = ReadFileTask(path, UploadBytesListener(this, api, callback))
        AsyncTaskExecutor.execute(App.backgroundExecutor, task)
    }

    fun isLoggedIn(): Boolean {
        val acct = this.account
        // Only a "type_normal" account counts. A tourist account holds a user too but is not
        // logged in for this check.
        return acct != null && "type_normal" == acct.accountType
    }

    /**
     * Keeps endpointTracker.previous one step behind. Example: null then A gives previous A and
     * endpoint A. Then B gives previous A and endpoint B. A value that is the same instance as the
     * current endpoint leaves previous alone.
     */
    override fun onValue(value: SocialEndpoint?) {
        val tracker = this.endpointTracker
        val current = endpoint
        // A null value clears endpoint but keeps the last real endpoint in previous.
        if (current != null && current !== value) {
            tracker.previous = current
        } else if (tracker.previous == null && value != null) {
            tracker.previous = value
        }
        this.endpoint = value
    }

    fun isCurrentUser(userId: String): Boolean {
        val acct = this.account
        // Compares against the account of either type, so a tourist's own id also counts as the
        // current user.
        return acct != null && userId == acct.userId
    }

    /** A normal (not a tourist) login: [isLoggedIn]. */
    fun isNormalLogin(): Boolean = isLoggedIn()

    /** The signed-in user's info, or null when logged out: [getUserInfo]. */
    fun getCurrentUserOrNull(): UserInfo? = getUserInfo()

    fun isTourist(): Boolean {
        val acct = this.account
        // True only for an account of type "type_tourist". isLoggedIn is then false for the same
        // account.
        return acct != null && "type_tourist" == acct.accountType
    }

    /** A comment can also go to the squad when the service's config has squads on and the user is logged in. */
    fun isSyncSquadEnabled(): Boolean {
        // False while no config is loaded, as well as when squads are off or the user is not
        // logged in.
        val config = feedConfig ?: return false
        return FeedConfig.FeedConfigFlag.ENABLE_SQUAD.getValue(config) && isLoggedIn()
    }

    /**
     * Clears the logged-in account, locally and on the server.
     */
    fun logout() {
        // The Facebook and Firebase sign-outs run first, on every call, even when no account is
        // held.
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        val current = this.endpoint
        // The server logout is built while the account still exists. It is sent only for a normal
        // login and only when an endpoint is known.
        if (current != null && isLoggedIn()) {
            val api = apiFactory.create(current, account)
            val locale = current.host.locale
            // Passing null callbacks makes the server logout fire and forget: its result is never
            // reported, and local state is cleared whatever the outcome.
            if (api.checkReady(null) && api.checkAccount(null)) {
                val apiAccount = api.account
                if (apiAccount != null) {
                    val builder = api.baseUri().appendEncodedPath("social/v1/user/logout")
                    val uri = builder.build()
                    // The request carries the account's token, user id, locale and device id as its headers.
                    val request = api.get(uri)
                    val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), null)
                    api.dispatcher.enqueue(request, handler, null)
                }
            }
        }
        // Local state is cleared only after the request is queued, because the request needs the
        // account and isLoggedIn reads it.
        this.account = null
        // The access token registry is reset together with the account.
        AccessTokenRegistry.getInstance().reset()
        val store = this.userStore
        // Clears the whole SOCIAL_USER_INFO file, which also holds
        // "social_request_message_count_time", so the next count load cannot use an old cache.
        val editor = App.prefsFor(PrefFile.SOCIAL_USER_INFO).MmkvEditor()
        editor.clear()
        editor.save(true)
        store.account = null
        // Only the message count is cleared here; the notification count and its stored time stay.
        messageCount = null
        // Listeners hear null, meaning no user, before LogoutEvent is posted.
        for (listener in userListeners) {
            listener.onUserChanged(null)
        }
        EventDispatcher2.post(LogoutEvent())
    }

    /**
     * Opens a clip, a squad post or a news article from a feed item.
     */
    fun openFeedItem(c: NotificationRecord<*>, action: NewsItem) {
        // Nothing opens while no endpoint is known, unlike openNewsItem.
        val current = endpoint
        if (current != null) {
            // The record's kind picks the page: Clip opens the clip page, Squad opens the squad
            // post page, and every other kind opens as a news article.
            val isClip = NotificationRecord.Kind.Clip == c.kind
            val type = ShowRequest.Mode.Replace
            val postId = c.id
            if (isClip) {
                // The clip page gets the post id, the news item's request id and the record's
                // source key.
                val fragment = BaseFragment.FragmentTransaction.create(ClipDetailFragment(postId, action.requestId, c.sourceKey), false)
                // The same ShowRequest mode, arguments and animations are used in every branch of
                // both open methods.
                EventDispatcher2.post(ShowRequest(fragment, type, 4099, R.anim.fragment_enter,
                    R.anim.fragment_exit, null, null, false, true, false, null))
            } else if (NotificationRecord.Kind.Squad == c.kind) {
                val fragment = BaseFragment.FragmentTransaction.create(SquadPostDetailFragment(postId, action.requestId), false)
                EventDispatcher2.post(ShowRequest(fragment, type, 4099, R.anim.fragment_enter,
                    R.anim.fragment_exit, null, null, false, true, false, null))
            } else {
                // Needs the news backend's loaded source. While it is null, or the item gives no
                // feed item, nothing opens.
                val session = App.appState().getNewsFeedBackend().sourceLoader.value
                val newsfeed = if (session != null) action.createFeedItem(action, session) else null
                if (newsfeed != null) {
                    // The item is added to the backend's opened items before the article page
                    // opens.
                    App.appState().getNewsFeedBackend().openedItems.add(newsfeed)
                    articleOpener.open(newsfeed, Browser.UrlOrigin.ArticleDetail)
                }
            }
        }
    }

    /**
     * Opens a clip, a squad post or a news article from a news item.
     */
    fun openNewsItem(f: NewsItem) {
        // Same choice as openFeedItem, but this path needs no endpoint.
        // The item's news_type names its content type, and its news_id is the post id.
        val isClip = "clip" == f.sourceName
        // The request is built the same way as in openFeedItem.
        val type = ShowRequest.Mode.Replace
        if (isClip) {
            // The clip page is built from the whole item plus its item URL and request id.
            val fragment = BaseFragment.FragmentTransaction.create(ClipDetailFragment(f, f.itemUrl, f.requestId), false)
            EventDispatcher2.post(ShowRequest(fragment, type, 4099, R.anim.fragment_enter,
                R.anim.fragment_exit, null, null, false, true, false, null))
        } else if ("squad" == f.sourceName) {
            val fragment = BaseFragment.FragmentTransaction.create(SquadPostDetailFragment(f.itemUrl, f.requestId), false)
            EventDispatcher2.post(ShowRequest(fragment, type, 4099, R.anim.fragment_enter,
                R.anim.fragment_exit, null, null, false, true, false, null))
        } else {
            // Opened as the news article it converts to, as openFeedItem does.
            val session = App.appState().getNewsFeedBackend().sourceLoader.value
            // Opens nothing while the news source has not been loaded.
            val article = if (session != null) f.createFeedItem(f, session) else null
            if (article != null) {
                App.appState().getNewsFeedBackend().openedItems.add(article)
                articleOpener.open(article, Browser.UrlOrigin.ArticleDetail)
            }
        }
    }

    /**
     * Opens the social page named by a deep link.
     *
     * @param target       kind of the target: tab, tag, page, post, user or playlist
     * @param id           id of the target
     * @param callbackJson playlist id, used by playlist targets
     * @param data         extra parameters of the link
     */
    fun handleDeeplink(target: String, id: String, callbackJson: String?, data: Map<String, String>) {
        // Starts at 2, so "my_following", whose branch is empty, keeps 2 and switches to the
        // Follow tab. An id that is not known gets -1 and the method just returns.
        var pageIndex = 2
        val source = Presenter3.Launch.Source.DEEP_LINK
        when (target) {
            "tab" -> if (id == "most_viral" || id == "foryou") {
                showForYouTab()
            }
            "tag" -> {
                showForYouTab()
                // The For You tab is shown first, so the tag page opens on top of it.
                DeepLinkHandler.openTagPage(id)
            }
            "page" -> {
                when (id) {
                    "top_users" -> pageIndex = 0
                    "my_post" -> pageIndex = 1
                    "my_following" -> {
                    }
                    else -> pageIndex = -1
                }
                // Each index shows its page and returns; no code after the outer when runs for
                // "page" links.
                when (pageIndex) {
                    0 -> {
                        showForYouTab()
                        val config = feedConfig
                        if (config != null) {
                            val categories = config.topUsersTabs
                            // Without top-user tabs in the config, only the tab switch happens.
                            if (categories != null) {
                                val comparator = CategoryComparator(0)
                                val allUserFragment = UserListPage()
                                // The page is given index -1 with all the configured categories,
                                // sorted by CategoryComparator(0).
                                allUserFragment.index = -1
                                allUserFragment.categories = categories
                                allUserFragment.comparator = comparator
                                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(allUserFragment, true))
                            }
                        }
                        return
                    }
                    1 -> {
                        showForYouTab()
                        // "my_post" opens the user's posts only for a normal login; otherwise the
                        // link only switches the tab.
                        if (isLoggedIn()) {
                            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(MyPostsPageFragment(), true))
                        }
                        return
                    }
                    2 -> {
                        val tab = SocialTabs.Tab.FOLLOW
                        EventDispatcher2.post(SwitchTabEvent(tab))
                        return
                    }
                    else -> return
                }
            }
            "post" -> {
                showForYouTab()
                // The request id travels in the link's extra data, not in the id.
                val requestId = data["request_id"]
                // When the social navigator is not ready, the home page opens instead and the post
                // from the link is not shown.
                if (!SocialNavigator.isReady()) {
                    SocialNavigator.openHome()
                } else {
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(Presenter3(id, requestId,
                        Presenter3.Launch.of(source, null, null, null), R.string.more_videos_action_bar_title), false))
                }
            }
            "user" -> {
                showForYouTab()
                // The profile page gets only the id and an empty name and loads the rest itself.
                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(UserProfileFragment(UserInfo(id, ""), 1), true))
            }
            "playlist" -> if (!TextUtils.isEmpty(callbackJson)) {
                showForYouTab()
                if (!SocialNavigator.isReady()) {
                    SocialNavigator.openHome()
                } else {
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(ClipFeedPage2(id,
                        Presenter3.Launch.of(source, null, null, null), callbackJson!!), false))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Posts a comment or a reply.
     *
     * @param postId        commented content id
     * @param newsId        news id of the content, if any
     * @param postType      content type, such as "clip" or "squad"
     * @param contentData   attached image, if any
     * @param content       comment text
     * @param rootId        id of the root comment of a reply
     * @param parentId      id of the replied comment
     * @param parentUserId  author of the replied comment
     * @param snapshotCount number of snapshots, sent for clips and squads
     * @param callback      result callback
     */
    fun postComment(
        postId: String, newsId: String?, postType: String,
        contentData: MediaInfo?, content: String?, rootId: String?,
        parentId: String?, parentUserId: String?, snapshotCount: Int,
        callback: FeedAdapter.ApiCallback<CommentResult>
    ) {
        // Fails early through checkEndpoint. No account check is done here; CommentPostCallback
        // gets the server's CommentResult or the error.
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val syncTask = CommentPostCallback(this, callback, postId)
        if (api.checkReady(syncTask)) {
            val dataJson = JSONObject()
            try {
                // Puts the text even when it is null, so an image-only comment sends just its
                // extension.
                dataJson.put("content", content)
                // Example: a "clip" comment with snapshotCount 2 sends snapshot_count 2, while a
                // "news" comment, or a count of 0, sends none.
                if (("clip" == postType || "squad" == postType) && snapshotCount > 0) {
                    dataJson.put("snapshot_count", snapshotCount)
                }
                if (contentData != null) {
                    val thumbnail = contentData.thumbnail
                    val imageId = contentData.imageId
                    dataJson.put("extension_type", contentData.type)
                    val extension = JSONObject()
                    // Only "gif" and "image" fill the extension. Any other media type sends its
                    // extension_type with an empty extension_data object.
                    if ("gif" == contentData.type || "image" == contentData.type) {
                        if (!TextUtils.isEmpty(imageId)) {
                            extension.put("image_id", imageId)
                        }
                        if (!TextUtils.isEmpty(contentData.url)) {
                            extension.put("image_server_url", contentData.url)
                        }
                        if (!TextUtils.isEmpty(contentData.format)) {
                            extension.put("image_format", contentData.format)
                        }
                        if (!TextUtils.isEmpty(thumbnail)) {
                            extension.put("image_thumbnail", thumbnail)
                        }
                        // Width, height, order and source are always sent for images; the string
                        // fields are sent only when they are not empty.
                        extension.put("width", contentData.width)
                        extension.put("height", contentData.height)
                        if (!TextUtils.isEmpty(contentData.categoryCode)) {
                            extension.put("category_code", contentData.categoryCode)
                        }
                        extension.put("order", contentData.order)
                        extension.put("image_source", contentData.source)
                        val offset = contentData.snapshotOffsetSeconds
                        // A zero or negative offset is left out, so only a video snapshot sends
                        // its position.
                        if (offset > 0) {
                            extension.put("snapshot_offset_seconds", offset)
                        }
                    }
                    dataJson.put("extension_data", extension)
                }
            } catch (e: JSONException) {
                // A JSON failure returns without calling the callback, and nothing is sent.
                return
            }
            val builder = api.baseUri()
            builder.appendEncodedPath("social/v1/comment/post")
            builder.appendQueryParameter("post_id", postId)
            if (!TextUtils.isEmpty(newsId)) {
                builder.appendQueryParameter("news_id", newsId)
            }
            builder.appendQueryParameter("post_type", postType)
            if (!TextUtils.isEmpty(parentId)) {
                builder.appendQueryParameter("parent_id", parentId)
                // A reply to a top-level comment X with no root given sends parent_id X and
                // root_id X. A reply deeper in a thread keeps the root it was given.
                builder.appendQueryParameter("root_id", if (TextUtils.isEmpty(rootId)) parentId else rootId)
            }
            if (!TextUtils.isEmpty(parentUserId)) {
                builder.appendQueryParameter("parent_user_id", parentUserId)
            }
            val dataRequest = api.post(builder.build(), dataJson.toString())
            val sync = SocialApi.ResponseHandler(ResponseParsers.Item(CommentResult.PARSER), syncTask)
            api.dispatcher.enqueue(dataRequest, sync, syncTask)
        }
    }

    /**
     * Reports a comment, logging the user in first.
     */
    fun reportComment(
        parentContext: Context,
        newsId: String, postId: String,
        commentId: String, commentUserId: String,
        reportType: String, body: String?, postType: String?,
        callback: FeedAdapter.ApiCallback<Boolean>
    ) {
        if (!checkEndpoint(endpoint, callback)) {
            return
        }
        // login hands the user to the callback at once if already logged in, or opens the login
        // page first. The report is sent only after a user is there.
        login(object : FeedAdapter.ApiCallback<SocialUser> {
            override fun onStart() {}

            override fun onError(error: ApiResult) {
                // Any login failure is reported as "login failed" with code -1, whatever the first
                // error was.
                val loginError = ApiResult("login failed", null, -1)
                callback.onError(loginError)
            }

            // Returning false leaves an auth failure during the login to the login flow's own
            // handling.
            override fun onAuthFailure(): Boolean {
                return false
            }

            override fun onSuccess(result: SocialUser) {
                // The API is built after the login, so it carries the account the login produced.
                val api = apiFactory.create(endpoint, account)
                val wrapped = CallbackWrapper(callback)
                if (api.checkReady(wrapped)) {
                    val builder = api.baseUri()
                    builder.appendEncodedPath("social/v1/comment/report")
                    builder.appendQueryParameter("news_id", newsId)
                    builder.appendQueryParameter("post_id", postId)
                    builder.appendQueryParameter("post_type", postType)
                    builder.appendQueryParameter("comment_id", commentId)
                    builder.appendQueryParameter("comment_user_id", commentUserId)
                    builder.appendQueryParameter("type", reportType)
                    val request = api.post(builder.build(), body)
                    // The handler and the dispatcher each get their own SafeCallback around the
                    // same wrapper.
                    val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), SafeCallback(wrapped))
                    val safeCallback = SafeCallback(wrapped)
                    api.dispatcher.enqueue(request, handler, safeCallback)
                }
            }
        }, parentContext, "report_comment")
    }

    /**
     * Blocks or unblocks a user, logging in first; the change goes out as sendBlockRequest sends it
     * (the user is marked and UserBlockedEvent posted before the request).
     */
    fun blockUser(context: Context, user: UserInfo, blocked: Boolean, callback: FeedAdapter.ApiCallback<Boolean>?) {
        // Fails early with -1 when no endpoint is known, before any login page can open.
        if (!checkEndpoint(endpoint, callback)) {
            return
        }
        login(object : FeedAdapter.ApiCallback<SocialUser> {
            override fun onError(error: ApiResult) {
                callback?.onError(ApiResult("login failed", null, -1))
            }

            override fun onSuccess(result: SocialUser) {
                // The caller's UserInfo is marked, and a SocialUser copy of it goes to the block
                // request.
                user.blocked = blocked
                val target = SocialUser(user.userId, user.name, user.avatarUrl, user.following, user.followerCount, SocialUser.Type.User)
                // No reasons are given for a plain block. sendBlockRequest reports success before
                // the server answers.
                sendBlockRequest(this@FeedHost, target, blocked, null, null, CallbackWrapper(callback))
            }
        }, context, "block_user")
    }

    /**
     * Reports a user with the reasons picked in the report sheet, logging in first; sent to the
     * activity endpoint the block requests use, the reasons and remarks as in a comment report.
     */
    fun reportUser(context: Context, userId: String, reasons: String?, remarks: String?, callback: FeedAdapter.ApiCallback<Boolean>) {
        // The report needs a normal login. A login failure becomes "login failed" with code -1.
        if (!checkEndpoint(endpoint, callback)) {
            return
        }
        login(object : FeedAdapter.ApiCallback<SocialUser> {
            override fun onError(error: ApiResult) {
                callback.onError(ApiResult("login failed", null, -1))
            }

            override fun onSuccess(result: SocialUser) {
                val api = apiFactory.create(endpoint, account)
                val wrapped = CallbackWrapper(callback)
                if (api.checkReady(wrapped)) {
                    val data = JSONObject()
                    try {
                        // Example body: {"target":{"id":"u1"},"reasons":"spam"}. Empty reasons and
                        // remarks are left out.
                        data.put("target", JSONObject().put("id", userId))
                        if (!TextUtils.isEmpty(reasons)) {
                            data.put("reasons", reasons)
                        }
                        if (!TextUtils.isEmpty(remarks)) {
                            data.put("other_reasons", remarks)
                        }
                    } catch (e: JSONException) {
                        // A JSON failure returns without telling the callback, and no report is
                        // sent.
                        return
                    }
                    val request = api.post(api.baseUri().appendEncodedPath("social/v1/activity/report").build(), data.toString())
                    api.dispatcher.enqueue(request, SocialApi.ResponseHandler(ResponseParsers.Ignore(), wrapped), wrapped)
                }
            }
        }, context, "report_user")
    }

    fun addUserListener(listener: UserListener) {
        userListeners.add(listener)
    }

    fun loadCinemaPosts(postId: String, requestId: String?, paging: LoadMoreInfo?, appendOrigin: Boolean, source: String,
                        deeplink: String?, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            // The refresh flag is always false for cinema pages; only the paging state moves the
            // list on.
            val builder = api.baseUri().appendEncodedPath("clip/v1/video/posts/cinema/$postId")
            SocialApi.appendSourceParams(builder, requestId, source)
            // Sent on every call as "true" or "false".
            builder.appendQueryParameter("append_origin_post", appendOrigin.toString())
            if (!TextUtils.isEmpty(deeplink)) {
                builder.appendQueryParameter("deeplink", deeplink)
            }
            val request = api.pagedRequest(builder, false, paging, api.pagingBody(SocialApi.pagingKey(false, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun loadClipPost(postId: String, feedback: String?, callback: FeedAdapter.ApiCallback<ClipPost>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            // Always a POST. With no feedback the body is the empty JSON object "{}".
            val builder = api.baseUri().appendEncodedPath("clip/v1/video/posts/$postId")
            val data = JSONObject()
            if (!TextUtils.isEmpty(feedback)) {
                try {
                    data.put("original_infra_feedback", feedback)
                } catch (e: JSONException) {
                    return
                }
            }
            val request = api.post(builder.build(), data.toString())
            @Suppress("UNCHECKED_CAST")
            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(ClipPost.CLIP_PARSER as JsonParser3<ClipPost>), callback)
            api.dispatcher.enqueue(request, handler, callback)
        }
    }

    fun loadCommentCount(postId: String, callback: FeedAdapter.ApiCallback<HotRepliesResponse<CommentCount>>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri()
            builder.appendEncodedPath("social/v1/comment/num")
            // Example body for post "p1": {"post":[{"post_id":"p1"}]}. The answer is parsed as a
            // list of CommentCount items.
            val data = JSONObject()
            try {
                val post = JSONObject()
                post.put("post_id", postId)
                val posts = JSONArray()
                posts.put(post)
                data.put("post", posts)
            } catch (e: JSONException) {
                return
            }
            val request = api.post(builder.build(), data.toString())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(CommentCount.PARSER), callback)
            api.dispatcher.enqueue(request, handler, callback)
        }
    }

    fun loadHotComments(postId: String, postType: String, startOffset: Int, startId: String?,
                        callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri()
            builder.appendEncodedPath("social/v1/comment/hot")
            builder.appendQueryParameter("post_id", postId)
            builder.appendQueryParameter("post_type", postType)
            // Asks for 15 hot comments with up to 2 replies each.
            builder.appendQueryParameter("num", 15.toString())
            builder.appendQueryParameter("reply_num", 2.toString())
            // Offset 0, the first page, is left out. A start id is sent only when one is given.
            if (startOffset > 0) {
                builder.appendQueryParameter("start_offset", startOffset.toString())
            }
            if (!TextUtils.isEmpty(startId)) {
                builder.appendQueryParameter("start_id", startId)
            }
            val request = api.get(builder.build())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(CommentData.PARSER), callback)
            api.dispatcher.enqueue(request, handler, callback)
        }
    }

    /**
     * The body is an empty string and the refresh flag is always false.
     */
    fun loadWeeklyGroups(paging: LoadMoreInfo?, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/community/groups/weekly/list"),
                false, paging, "")
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(PostGroup.JSON_PARSER), callback)
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun loadFavorites(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val acct = this.account
        // A tourist account has a user id too, so only a device without any account uses the
        // device path.
        val userId: String? = if (acct != null) {
            acct.userId
        } else {
            null
        }
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            // Example: user "u1" gives "social/v1/social/users/u1/favorites". Without an account
            // it gives "social/v1/social/devices/{deviceId}/favorites".
            val path = if (TextUtils.isEmpty(userId)) "devices/" + api.endpoint.deviceId else PathUtils2.join("users/", userId)
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/social/$path/favorites"), refresh,
                paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(NewsItem.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    fun loadFavoriteClips(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedPostsCallback) {
        // The login check comes first. A logged-out user gets -7 and never reaches the endpoint
        // check.
        if (checkLoggedIn(callback) && checkEndpoint(this.endpoint, callback)) {
            val api = apiFactory.create(endpoint, account)
            val acct = this.account
            if (acct != null) {
                val wrapped = CallbackWrapper(callback)
                if (api.checkReady(wrapped)) {
                    val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                        "clip/v1/video/users/" + acct.userId + "/posts/favorites"), refresh, paging, null)
                    val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(wrapped))
                    api.dispatcher.enqueuePaged(request, handler, wrapped)
                }
            }
        }
    }

    fun loadFavoriteCommunityPosts(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedPostsCallback) {
        // Same order as loadFavoriteClips: -7 for a logged-out user before the endpoint check.
        if (checkLoggedIn(callback) && checkEndpoint(this.endpoint, callback)) {
            val api = apiFactory.create(endpoint, account)
            val acct = this.account
            if (acct != null) {
                val wrapped = CallbackWrapper(callback)
                if (api.checkReady(wrapped)) {
                    // Built as "social/v1/community/users/{userId}/posts/favorites".
                    val path = StringConcat.build(StringBuilder("social/v1/community/users/"), acct.userId, "/posts/favorites")
                    val request = api.pagedRequest(api.baseUri().appendEncodedPath(path), refresh, paging,
                        api.pagingBody(SocialApi.pagingKey(refresh, paging)))
                    val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(wrapped))
                    api.dispatcher.enqueuePaged(request, handler, wrapped)
                }
            }
        }
    }

    fun observeFeedConfig() {
        // Called from init and again from the observer's own onReset.
        configSource.addObserver(feedConfigObserver)
    }

    fun loadForYouClips(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            // The body comes from the paging key, which follows the refresh flag and paging state.
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/recommend/for_you"), refresh, paging,
                api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun loadLatestGroupPosts(refresh: Boolean, paging: LoadMoreInfo?, groupId: String, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/community/groups/$groupId/posts/latest"),
                refresh, paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun setUserBlocked(context: Context, user: SocialUser, blocked: Boolean, callback: FeedAdapter.ApiCallback<Boolean>?) {
        // The wrapper is made first, so the endpoint error and the later block result both pass
        // through it.
        val wrapped = CallbackWrapper(callback)
        if (checkEndpoint(endpoint, wrapped)) {
            // BlockUserCallback runs after the login, with no reasons or other reasons.
            login(BlockUserCallback(this, blocked, context, user, null, null, wrapped), context, "block_user")
        }
    }

    fun loadHotGroupPosts(refresh: Boolean, paging: LoadMoreInfo?, groupId: String, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/community/groups/$groupId/posts/hot"),
                refresh, paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun checkLoggedIn(callback: FeedAdapter.ApiCallback<*>): Boolean {
        // Tourists fail this check too, because isLoggedIn accepts only a normal login.
        if (!isLoggedIn()) {
            callback.onError(ApiResult("no user login", null, -7))
            return false
        }
        return true
    }

    fun loadRelatedTagPosts(refresh: Boolean, paging: LoadMoreInfo?, groupId: String, tagIds: String?, postId: String,
                            callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/community/groups/$groupId/tags/related")
                .appendQueryParameter("post_id", postId)
            // Only null leaves tag_ids out; an empty string is still sent.
            if (tagIds != null) {
                builder.appendQueryParameter("tag_ids", tagIds)
            }
            val request = api.pagedRequest(builder, refresh, paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun checkPostPermission(postId: String, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val builder = api.baseUri().appendEncodedPath("clip/v1/video/posts/$postId/check_permission")
            // The permission is asked for with action code 16.
            builder.appendQueryParameter("action_code", 16.toString())
            val request = api.get(builder.build())
            // The answer says whether the action may go on, or the warning to show instead.
            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(PathBlock.PARSER), wrapped)
            api.dispatcher.enqueue(request, handler, wrapped)
        }
    }

    /**
     * Asks whether the account may put a picture into a comment in the given scene ("img_comment", or
     * "snapshot_comment" for a video snapshot) before the picture is uploaded; code 0 allows it.
     */
    fun uploadImage(scene: String, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        // Needs an account as well as a ready API; a device without one gets the error from
        // checkAccount.
        if (api.checkReady(wrapped) && api.checkAccount(wrapped)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/image/check_permission")
            builder.appendQueryParameter("scene", scene)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), wrapped)
            api.dispatcher.enqueue(api.get(builder.build()), handler, wrapped)
        }
    }

    fun loadLiveReplies(postId: String, page: Int, pageSize: Int, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri()
            // post_type is always "clip"; page and pageSize are passed as the caller gives them.
            builder.appendEncodedPath("social/v1/comment/live_replies").appendQueryParameter("post_id", postId)
                .appendQueryParameter("post_type", "clip").appendQueryParameter("page", page.toString())
                .appendQueryParameter("page_size", pageSize.toString())
            val request = api.get(builder.build())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(CommentData.PARSER), callback)
            api.dispatcher.enqueue(request, handler, callback)
        }
    }

    /**
     * Loads the unread message and notification counts, reusing recent results.
     */
    fun loadUnreadCounts(callback: FeedAdapter.ApiCallback<ValuePair<MessageCount?, UnreadCount?>>) {
        // Both halves below report into one collector, which answers the caller once with both
        // results. Each half reports exactly once: a success, a cached value or an error.
        val collector = CountsCollector(callback)
        val messageCallback = CallbackWrapper(MessageCountResult(collector))
        // A missing endpoint reports -1 into the message half, so the collector still hears from
        // it.
        val ready = checkEndpoint(endpoint, messageCallback)
        val factory = this.apiFactory
        val cacheDuration = COUNT_CACHE_DURATION_MS
        if (ready) {
            // For a logged-out user the message counts are dropped and error -7 is reported. If
            // clip is on, the new-message hint is posted and a delayed task follows 2000 ms later.
            if (!isLoggedIn()) {
                this.messageCount = null
                lastMessageCount = null
                if (isClipEnabled(feedConfig)) {
                    EventDispatcher2.post(HintEvent(true, HintManager.HintType.CLIP_BUTTON_NEW_MESSAGE))
                    UiThread.postDelayed(DelayedHintTask(), 2000L)
                }
                messageCallback.onError(ApiResult("not login", null, -7))
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                val cachedCount = this.messageCount
                // The stored time defaults to -1, so with no stored time the difference is larger
                // than the cache time. Example: a request 60 s ago gives 60,000 ms, below 120,000
                // ms, so a cached count is returned without a request.
                if (currentTimeMillis - App.prefsFor(PrefFile.SOCIAL_USER_INFO)
                        .getLong("social_request_message_count_time", -1L) < cacheDuration && cachedCount != null) {
                    messageCallback.onSuccess(cachedCount)
                } else {
                    val api = factory.create(endpoint, account)
                    val countCallback = MessageCountCallback(this, messageCallback)
                    if (api.checkReady(countCallback)) {
                        val request = api.get(api.baseUri().appendEncodedPath("social/v1/message/count").build())
                        val handler = SocialApi.ResponseHandler(ResponseParsers.Item(MessageCount.PARSER), countCallback)
                        api.dispatcher.enqueue(request, handler, countCallback)
                    }
                }
            }
        }
        val notificationCallback = CallbackWrapper(NotificationCountResult(collector))
        if (checkEndpoint(endpoint, notificationCallback)) {
            val currentTimeMillis = System.currentTimeMillis()
            val file = PrefFile.SOCIAL_SETTINGS
            // This time is read from SOCIAL_SETTINGS, while the message time is read from
            // SOCIAL_USER_INFO, which logout clears.
            if (currentTimeMillis - App.prefsFor(file).getLong("social_request_notification_count_time", -1L) < cacheDuration) {
                val cached = notificationCount
                if (cached != null) {
                    // The early return is safe to take here only because the message half above
                    // has already reported.
                    notificationCallback.onSuccess(cached)
                    return
                }
            }
            val api = factory.create(endpoint, account)
            // A different key, "social_notification_request_time", gives the ts parameter, in
            // seconds. The default -1 ms converts to 0 s, since the division rounds toward zero.
            val requestTime = App.prefsFor(file).getLong("social_notification_request_time", -1L)
            val countCallback = NotificationCountCallback(this, notificationCallback)
            if (api.checkReady(countCallback)) {
                val builder = api.baseUri().appendEncodedPath("v1/news/nativepush/unread")
                builder.appendQueryParameter("ts", TimeUnit.MILLISECONDS.toSeconds(requestTime).toString())
                val request = api.get(builder.build())
                val handler = SocialApi.ResponseHandler(ResponseParsers.Item(UnreadCount.JSON_PARSER as JsonParser3<UnreadCount>), countCallback)
                api.dispatcher.enqueue(request, handler, countCallback)
            }
        }
    }

    /**
     * Deletes a comment of the current user.
     */
    fun deleteComment(postId: String, position: Int, postType: String, commentId: String, commentUserId: String) {
        // Passes no callback, so a missing endpoint is silent.
        if (!checkEndpoint(this.endpoint, null)) {
            return
        }
        // Only the signed-in user's own comments are deleted; any other id returns with nothing
        // sent.
        if (!isCurrentUser(commentUserId)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        // DeleteCommentCallback gets the post, the comment and its list position to act on the
        // result.
        val syncTask = DeleteCommentCallback(this, postId, commentId, position)
        if (api.checkReady(syncTask)) {
            val builder = api.baseUri()
            builder.appendEncodedPath("social/v1/comment/del")
            builder.appendQueryParameter("post_id", postId)
            builder.appendQueryParameter("post_type", postType)
            builder.appendQueryParameter("comment_id", commentId)
            builder.appendQueryParameter("comment_user_id", commentUserId)
            // Sent as an HTTP DELETE with all parameters in the query.
            val request = api.delete(builder.build())
            val sync = SocialApi.ResponseHandler(ResponseParsers.Ignore(), syncTask)
            api.dispatcher.enqueue(request, sync, syncTask)
        }
    }

    fun loadClipChannel(refresh: Boolean, paging: LoadMoreInfo?, channel: String?, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/clip_channel/$channel"), refresh,
                paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun deletePost(isClip: Boolean, postId: String, callback: SocialApi.TaskCallback<Boolean>?) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        // onStarted is called before the readiness check, so the caller is told of the start even
        // if checkReady refuses.
        callback?.onStarted()
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            // Clips and community posts use different paths; both take the body
            // {"target":{"id":postId}}.
            val builder = if (isClip) api.baseUri().appendEncodedPath("clip/v1/video/activity/delete_post")
            else api.baseUri().appendEncodedPath("social/v1/community/activity/delete_post")
            val data = JSONObject()
            val target = JSONObject()
            try {
                target.put("id", postId)
                data.put("target", target)
            } catch (e: JSONException) {
                return
            }
            val request = api.post(builder.build(), data.toString())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), wrapped)
            api.dispatcher.enqueue(request, handler, wrapped)
        }
    }

    fun loadCreatorArticles(refresh: Boolean, paging: LoadMoreInfo?, status: String?, callback: ArticleListCallback) {
        if (checkEndpoint(endpoint, callback)) {
            // Needs an account of either type. Without one the call does nothing and the callback
            // is never called.
            val acct = this.account
            if (acct != null) {
                val api = apiFactory.create(endpoint, acct)
                val userId = acct.userId
                val wrapped = CallbackWrapper(callback)
                if (api.checkReady(wrapped)) {
                    val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                        "social/v1/social/wemedia/creator/$userId/articles")
                        .appendQueryParameter("status", status), refresh, paging, null)
                    val handler = SocialApi.ResponseHandler(ResponseParsers.Items(NewsItem.PARSER), wrapped)
                    api.dispatcher.enqueuePaged(request, handler, wrapped)
                }
            }
        }
    }

    fun confirmDeletePost(context: Context, isClip: Boolean, postId: String, callback: SocialApi.TaskCallback<Any?>?) {
        // The deletion runs only from the positive button's DeletePostConfirmListener; cancel only
        // closes the dialog.
        val dialog = PromptDialog(context)
        dialog.setTitle(R.string.delete_tips)
        dialog.setPositiveButton(R.string.yes_button, DeletePostConfirmListener(this, isClip, postId, callback, context))
        dialog.setNegativeButton(R.string.cancel_button, DeletePostCancelListener())
        dialog.show()
    }

    fun loadMyClips(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedPostsCallback) {
        if (checkEndpoint(endpoint, callback)) {
            val acct = this.account
            if (acct != null) {
                // Also needs an account. Without one it returns silently, after the endpoint check
                // has passed.
                val api = apiFactory.create(endpoint, acct)
                val userId = acct.userId
                val wrapped = CallbackWrapper(callback)
                if (api.checkReady(wrapped)) {
                    val request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/users/$userId/posts"),
                        refresh, paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
                    val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(wrapped))
                    api.dispatcher.enqueuePaged(request, handler, wrapped)
                }
            }
        }
    }

    fun deleteRecommendation(id: String?, type: String, callback: FeedAdapter.ApiCallback<Any?>?) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/activity/delete_recommend")
            // Example body: {"target":{"id":"n1","type":"news"}}.
            val data = JSONObject()
            try {
                val target = JSONObject()
                target.put("id", id)
                target.put("type", type)
                data.put("target", target)
            } catch (e: JSONException) {
                return
            }
            val request = api.post(builder.build(), data.toString())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), wrapped)
            api.dispatcher.enqueue(request, handler, wrapped)
        }
    }

    fun loadPlaylistPosts(callback: FeedPostsCallback, paging: LoadMoreInfo?, playlistId: String) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            // Always asks with the refresh flag false, as loadCinemaPosts does.
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/playlists/$playlistId/posts"),
                false, paging, api.pagingBody(SocialApi.pagingKey(false, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun setDislike(id: String, type: String, source: String, disliked: Boolean) {
        // Skipped silently when there is no endpoint or no normal login.
        if (this.endpoint != null && isLoggedIn()) {
            val api = apiFactory.create(endpoint, account)
            // There is no caller callback, but the wrapper still logs out on an auth failure.
            val wrapped = CallbackWrapper<Any?>(null)
            if (api.checkReady(wrapped)) {
                // Sends "dislike" or "remove_dislike" as the feedback action.
                api.sendFeedback(id, type, source, if (disliked) "dislike" else "remove_dislike", wrapped)
            }
        }
    }

    fun loadHotCommunityPosts(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/community/posts/hot"), refresh, paging,
                api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    /**
     * Makes sure a user is available: normal login for the configured scenes, otherwise a tourist login.
     */
    fun requireLogin(context: Context, scene: NotificationKind, source: String?, callback: FeedAdapter.ApiCallback<SocialUser>?) {
        // Without a config no login is possible yet. DeferredCallbackTask answers the callback on
        // the UI thread.
        val config = feedConfig
        if (config == null) {
            UiThread.post(DeferredCallbackTask(callback, 10))
            return
        }
        // The scenes listed in the config need a normal login. Any other scene is content with a
        // guest (tourist) account.
        if (config.normalLoginScenes.contains(scene)) {
            startLogin(callback, context, null, source, 1, 0)
        } else {
            // Only a device with no account of either type starts a guest login; an existing
            // account is handed back instead.
            if (!isTourist() && !isLoggedIn()) {
                val touristCallback = TouristLoginCallback(callback, source)
                if (checkEndpoint(this.endpoint, touristCallback)) {
                    val api = apiFactory.create(endpoint, account)
                    // The guest login records account type "type_tourist" and login type "-1". The
                    // user is loaded before TouristLoginCallback hears the result.
                    val resultCallback = LoginResultCallback("type_tourist", "-1", touristCallback)
                    if (api.checkReady(resultCallback)) {
                        val builder = api.baseUri().appendEncodedPath("social/v1/user/login_guest")
                        val apiEndpoint = api.endpoint
                        val locale = apiEndpoint.host.locale
                        val uri = builder.build()
                        val deviceId = apiEndpoint.deviceId
                        val request = api.post(uri, "")
                        request.returnsCredentials = true
                        val handler = SocialApi.ResponseHandler(ResponseParsers.Item(LoginResponse.PARSER), resultCallback)
                        api.dispatcher.enqueue(request, handler, resultCallback)
                    }
                    // The "tourist_request" event is sent once the endpoint check passes, even if
                    // checkReady then refuses.
                    App.appState().getNewsFeedBackend().feedTracker.sendAccountEvent("tourist_request", source, null)
                }
            } else {
                // A held account whose user is null gets no answer at all.
                val user = getCurrentUser()
                if (user != null) {
                    // The user is handed over on the UI thread, not inside this call.
                    UiThread.post(DeliverUserTask(10, callback, user))
                }
            }
        }
    }

    fun loadCommunityPost(postId: String, originRequestId: String?, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/community/posts/$postId")
            if (!TextUtils.isEmpty(originRequestId)) {
                builder.appendQueryParameter("origin_request_id", originRequestId)
            }
            val data = JSONObject()
            // The condition is always false, so the body is the empty JSON object "{}".
            if (!TextUtils.isEmpty("")) {
                try {
                    data.put("original_infra_feedback", "")
                } catch (e: JSONException) {
                    return
                }
            }
            val request = api.post(builder.build(), data.toString())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(FeedItemData.PARSER), callback)
            api.dispatcher.enqueue(request, handler, callback)
        }
    }

    /**
     * Likes or dislikes a clip or post once a user is there (see requireLogin): the reaction, or its
     * removal when it was already given, is sent as feedback; the callback follows the request.
     */
    fun runWhenLoggedIn(context: Context, scene: NotificationKind, source: String?, callback: LikeActionCallback) {
        requireLogin(context, scene, source, object : FeedAdapter.ApiCallback<SocialUser> {
            // Runs only once requireLogin has a user, normal or tourist as the scene allows.
            override fun onSuccess(result: SocialUser) {
                if (!checkEndpoint(endpoint, callback)) {
                    return
                }
                val api = apiFactory.create(endpoint, account)
                if (api.checkReady(callback)) {
                    val data = callback.post.data
                    // Toggles the reaction. Example: like = true on a post already liked sends
                    // "remove_like"; like = false on a post not disliked sends "dislike".
                    val action = if (callback.like) (if (data.liked) "remove_like" else "like")
                        else (if (data.disliked) "remove_dislike" else "dislike")
                    // Clips are sent with type "clip" and every other post type as "post", with
                    // the callback's referrer as the source.
                    api.sendFeedback(callback.post.id, if (data is ClipPost) "clip" else "post", callback.referrer, action, callback)
                }
            }

            // Errors and cancels of the login go straight to the like callback.
            override fun onError(error: ApiResult) = callback.onError(error)

            override fun onCancelled() = callback.onCancelled()
        })
    }

    fun login(callback: FeedAdapter.ApiCallback<SocialUser>?, context: Context, source: String?) {
        // Always the login page type 1 with no message and no preferred account type.
        startLogin(callback, context, null, source, 1, 0)
    }

    fun loadMoreQualityUsers(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            // Uses the same pattern as loadTopQualityUsers, but with a null body instead of an
            // empty one.
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/video/recommend/more_quality_users"),
                refresh, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    /**
     * Delivers the current user when logged in, otherwise opens the login page.
     *
     * @param callback    login result callback
     * @param context     caller context
     * @param message     message shown on the login page
     * @param source      where the login was started from
     * @param loginType   login page type
     * @param accountType preferred account type, 0 for none
     */
    fun startLogin(
        callback: FeedAdapter.ApiCallback<SocialUser>?, context: Context,
        message: String?, source: String?, loginType: Int, accountType: Int
    ) {
        // Stored before the branch, so it holds the callback of the latest call even when the user
        // is already logged in.
        this.loginCallback = callback
        // A tourist is not logged in here, so a tourist still gets the login page.
        if (isLoggedIn()) {
            val user = getCurrentUser()
            UiThread.post(DeliverUserTask(6, callback, user))
        } else {
            val intent = Intent()
            intent.putExtra("message", message)
            intent.putExtra("source", source)
            intent.putExtra("type", LoginTypes.toName(loginType))
            // A preferred account type of 0 puts no extra in the intent.
            if (accountType != 0) {
                intent.putExtra("account_type", accountType)
            }
            intent.setClass(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val window = ActiveWindow.window
            intent.putExtra("status_bar_color", if (window != null) window.statusBarColor else -1)
            context.startActivity(intent)
            if (context is Activity) {
                ActivityTransitions.apply(context, R.anim.fragment_fade_enter, R.anim.fragment_fade_exit)
            }
        }
    }

    fun loadTopQualityUsers(refresh: Boolean, paging: LoadMoreInfo?, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/video/recommend/top_quality_users"),
                refresh, paging, "")
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    /** Adds a post (a clip or a squad post) to the favorites or removes it; the callback gets true when the server took it. */
    fun setPostFavorite(post: KeyedEntry<*>, favorite: Boolean, callback: FeedAdapter.ApiCallback<Boolean>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/activity/" + if (favorite) "favorite" else "remove_favorite")
            // Example body for a favorite clip: {"target":{"id":"p1","type":"clip"}}. Any other
            // post data is sent as type "post".
            val target = JSONObject().put("id", post.id).put("type", if (post.data is ClipPost) "clip" else "post")
            val request = api.post(builder.build(), JSONObject().put("target", target).toString())
            api.dispatcher.enqueue(request, SocialApi.ResponseHandler(ResponseParsers.Ignore(), SafeCallback(wrapped)), SafeCallback(wrapped))
        }
    }

    /**
     * Adds a news article to the favorites or removes it.
     *
     * @param newsId       news id
     * @param callbackJson entry id of the news
     * @param onCollect    true to remove the favorite, false to add it
     * @param a            result callback
     */
    fun setNewsFavorite(
        newsId: String, callbackJson: String,
        onCollect: Boolean, a: FeedAdapter.ApiCallback<Boolean>
    ) {
        if (!checkEndpoint(this.endpoint, a)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(a)
        if (api.checkReady(wrapped)) {
            // onCollect true picks "remove_favorite", the opposite of setPostFavorite's flag.
            val actionPath = if (onCollect) "remove_favorite" else "favorite"
            val builder = api.baseUri().appendEncodedPath("social/v1/activity/$actionPath")
            val data = JSONObject()
            val target = JSONObject()
            try {
                target.put("id", newsId)
                target.put("entry_id", callbackJson)
                target.put("type", "news")
                data.put("target", target)
            } catch (e: JSONException) {
                return
            }
            val request = api.post(builder.build(), data.toString())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), SafeCallback(wrapped))
            val safeCallback = SafeCallback(wrapped)
            api.dispatcher.enqueue(request, handler, safeCallback)
        }
    }

    fun loadRelatedClips(postId: String, source: String?, requestId: String?, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri().appendEncodedPath("clip/v1/video/posts/related/$postId")
            SocialApi.appendSourceParams(builder, requestId, source)
            // Always the first page: no paging state and no refresh.
            val request = api.pagedRequest(builder, false, null, api.pagingBody(SocialApi.pagingKey(false, null)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    /**
     * Follows a tag, or asks for confirmation before unfollowing it.
     */
    fun toggleFollowTag(context: Context, tag: TagData, followCallback: SocialApi.TaskCallback<Boolean>) {
        if (!checkEndpoint(this.endpoint, followCallback)) {
            return
        }
        val following = tag.following
        // The API is built before the dialog, and the confirm listener uses it later. The unfollow
        // therefore keeps the endpoint and account of this moment.
        val api = apiFactory.create(endpoint, account)
        if (following) {
            val alertBuilder = PromptDialog(context)
            alertBuilder.setMessage(R.string.unfollow_tips)
            alertBuilder.setPositiveButton(R.string.yes_button, TagUnfollowConfirmListener(this, followCallback, api, tag))
            alertBuilder.setNegativeButton(R.string.cancel_button, DismissDialogClickListener())
            alertBuilder.show()
        } else {
            // A follow needs no confirmation: onStarted is called, then the follow request is sent
            // at once.
            followCallback.onStarted()
            api.followTag(tag, CallbackWrapper(followCallback))
        }
    }

    fun loadRecommendedUsers(userId: String, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val builder = api.baseUri().appendEncodedPath("clip/v1/video/recommend/users")
            builder.appendQueryParameter("user_id", userId)
            // POST with a null body; the user id is a query parameter.
            val request = api.post(builder.build(), null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(RelatedUsersData.PARSER), wrapped)
            api.dispatcher.enqueue(request, handler, wrapped)
        }
    }

    override fun onReset() {
        val tracker = this.endpointTracker
        val current = endpoint
        // Keeps the last endpoint as previous, so the next endpoint can be compared with it after
        // the reset.
        if (current != null) {
            tracker.previous = current
        }
        this.endpoint = null
        // Adds this host as an observer again, so a new endpoint value arrives.
        settingsManager.addObserver(this)
    }

    fun loadTagPosts(refresh: Boolean, paging: LoadMoreInfo?, tagId: String, sort: String, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/tags/$tagId/posts/$sort"), refresh,
                paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun followUser(user: SocialUser, callback: SocialApi.TaskCallback<Boolean>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        // onStarted is called before the follow is sent; the user's current relation is passed
        // along.
        callback.onStarted()
        val wrapped = CallbackWrapper(callback)
        api.followUser(user.id, user.relation, wrapped)
    }

    /**
     * Fetches the meta information of a page, using a small disk cache.
     */
    fun fetchMetaInfo(url: String, callback: FeedAdapter.ApiCallback<Any?>) {
        // An empty URL is answered through EmptyUrlTask on the UI thread, and no request is made.
        if (TextUtils.isEmpty(url)) {
            UiThread.post(EmptyUrlTask(callback, 5))
            return
        }
        if (this.metaInfoClient == null) {
            val cacheDir = App.appContext!!.cacheDir
            val file = File(cacheDir, "meta-info-cache")
            val builder = App.okHttpClient().newBuilder()
            // 2097152 bytes is 2 MiB of cache in "meta-info-cache" under the app's cache
            // directory.
            builder.cache(Cache(file, 2097152L))
            this.metaInfoClient = builder.build()
        }
        val client = this.metaInfoClient!!
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl != null) {
            val request = Request.Builder().url(httpUrl).build()
            val call = client.newCall(request)
            val parser = MetaInfoParser()
            // Sent through FirebasePerfOkHttpClient.enqueue so the call is measured by Firebase
            // Performance. MetaInfoCallback parses the page with MetaInfoParser.
            FirebasePerfOkHttpClient.enqueue(call, MetaInfoCallback(callback, parser, url))
        }
    }

    fun loadEmotionGroups(paging: LoadMoreInfo?, refresh: Boolean, callback: FeedAdapter.ApiCallback<HotRepliesResponse<EmotionGroup>>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/social/emotions"), refresh, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(EmotionGroup.PARSER), callback)
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun loadUser(userId: String, withMediaProfile: Boolean, callback: FeedAdapter.ApiCallback<SocialUser>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/social/users/$userId")
            // need_media_profile_info is added only when asked; the login and user reloads ask for
            // it.
            if (withMediaProfile) {
                builder.appendQueryParameter("need_media_profile_info", "true")
            }
            val request = api.get(builder.build())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(SocialUser.PARSER), callback)
            api.dispatcher.enqueue(request, handler, callback)
        }
    }

    /** The signed-in user's full profile as loadUserProfile last read it (else what the account knows of the user); null when logged out. */
    fun getUserInfo(): UserInfo? {
        // A profile loaded for another user, or kept from before a login change, fails the id
        // check and is not returned.
        val loaded = profile
        if (loaded != null && isCurrentUser(loaded.userId)) {
            return loaded
        }
        val me = getCurrentUser() ?: return null
        // Falls back to the account's user, giving only its id, name and avatar.
        val info = UserInfo(me.id, me.name)
        info.avatarUrl = me.avatar
        return info
    }

    /** Reads a user's full profile (description, avatar, counts); the signed-in user's is kept for getUserInfo. */
    fun loadUserProfile(userId: String, withMediaProfile: Boolean, callback: FeedAdapter.ApiCallback<UserInfo>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val keeping = object : FeedAdapter.ApiCallback<UserInfo> {
            override fun onStart() = callback.onStart()

            override fun onError(error: ApiResult) = callback.onError(error)

            // Only the signed-in user's profile is kept; any other user's profile just goes to the
            // caller.
            override fun onSuccess(result: UserInfo) {
                if (isCurrentUser(result.userId)) {
                    profile = result
                }
                callback.onSuccess(result)
            }
        }
        if (api.checkReady(keeping)) {
            val builder = api.baseUri().appendEncodedPath("social/v1/social/users/$userId")
            if (withMediaProfile) {
                builder.appendQueryParameter("need_media_profile_info", "true")
            }
            api.dispatcher.enqueue(api.get(builder.build()), SocialApi.ResponseHandler(ResponseParsers.Item(UserInfo.PARSER), keeping), keeping)
        }
    }

    /**
     * Written only by loadUserProfile and read only by getUserInfo.
     */
    private var profile: UserInfo? = null

    fun loadEmotions(groupId: String, paging: LoadMoreInfo?, refresh: Boolean,
                     callback: FeedAdapter.ApiCallback<HotRepliesResponse<MediaInfo>>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("social/v1/social/emotions/$groupId"), refresh,
                paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(MediaInfo.PARSER), callback)
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun verifyPoints(verifyType: String, callback: FeedAdapter.ApiCallback<Any?>) {
        val acct = this.account
        // Needs an account of either type as well as an endpoint; without an account the callback
        // is never called.
        if (acct != null && checkEndpoint(this.endpoint, callback)) {
            val api = apiFactory.create(endpoint, acct)
            val userId = acct.userId
            val wrapped = CallbackWrapper(callback)
            if (api.checkReady(wrapped)) {
                val builder = api.baseUri()
                builder.appendEncodedPath("social/v1/point/verify/$userId")
                val dataJson = JSONObject()
                try {
                    // The body is {"verify_type": verifyType}, posted to the user's own verify
                    // path.
                    dataJson.put("verify_type", verifyType)
                } catch (e: JSONException) {
                    return
                }
                val request = api.post(builder.build(), dataJson.toString())
                val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), wrapped)
                api.dispatcher.enqueue(request, handler, wrapped)
            }
        }
    }

    fun loadFollowedTags(user: UserInfo, paging: LoadMoreInfo?, refresh: Boolean,
                         callback: FeedAdapter.ApiCallback<HotRepliesResponse<TagData>>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                "clip/v1/video/tags/users/" + user.userId + "/following"), refresh, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(TagData.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    fun loadUserCommunityPosts(callback: FeedPostsCallback, paging: LoadMoreInfo?, userId: String) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val motionDataPath = StringConcat.concat("social/v1/community/users/", userId, "/posts")
            val request = api.pagedRequest(api.baseUri().appendEncodedPath(motionDataPath), false, paging,
                api.pagingBody(SocialApi.pagingKey(false, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    fun getLoggedInUser(): SocialUser? {
        // A tourist gets null here even though getCurrentUser would return its user.
        return if (isLoggedIn()) getCurrentUser() else null
    }

    fun loadUserClips(refresh: Boolean, paging: LoadMoreInfo?, userId: String, callback: FeedPostsCallback) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/users/$userId/posts"), refresh,
                paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)))
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    /**
     * Loads a page of user messages.
     *
     * @param type        message type
     * @param startId     id of the message to continue after
     * @param startOffset offset of that message
     * @param activity    activity filter
     * @param paging      paging state
     * @param refresh     whether the list is refreshed
     * @param callback    result callback
     */
    fun loadMessages(
        type: Int, startId: String?, startOffset: Int, activity: String?,
        paging: LoadMoreInfo?, refresh: Boolean, callback: FeedAdapter.ApiCallback<HotRepliesResponse<NotificationRecord<*>>>
    ) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val listCallback = CallbackWrapper(callback)
        if (api.checkReady(listCallback)) {
            // Asks for 20 messages at a time with flag 2047 and the given type.
            val builder = api.baseUri()
                .appendEncodedPath("social/v1/message/list")
                .appendQueryParameter("num", "20")
                .appendQueryParameter("flag", 2047.toString())
                .appendQueryParameter("type", type.toString())
            // start_offset is sent only together with start_id; an offset without an id is
            // dropped.
            if (!TextUtils.isEmpty(startId)) {
                builder.appendQueryParameter("start_id", startId)
                builder.appendQueryParameter("start_offset", startOffset.toString())
            }
            if (!TextUtils.isEmpty(activity)) {
                builder.appendQueryParameter("activity", activity)
            }
            val request = api.pagedRequest(builder, refresh, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(NotificationRecordParser.PARSER), listCallback)
            api.dispatcher.enqueuePaged(request, handler, listCallback)
        }
    }

    fun loadPushSettings(location: SocialEndpoint?, callback: FeedAdapter.ApiCallback<PushSettings>) {
        // Uses the endpoint passed in, not the field, so EndpointTracker can load the settings for
        // the endpoint it is handling.
        if (!checkEndpoint(location, callback)) {
            return
        }
        val api = apiFactory.create(location, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val request = api.get(api.baseUri().appendEncodedPath("social/v1/usersetting/get").build())
            val handler = SocialApi.ResponseHandler(ResponseParsers.Item(PushSettings.PARSER), wrapped)
            api.dispatcher.enqueue(request, handler, wrapped)
        }
    }

    /**
     * Gets the current user info.
     *
     * @return the user of the current account, or null if there is none.
     */
    fun getCurrentUser(): SocialUser? {
        val acct = this.account ?: return null
        return acct.user
    }

    fun searchClips(callback: FeedPostsCallback, paging: LoadMoreInfo?, query: String) =
        searchClips(callback, paging, query, emptyMap())

    /** The clip server's full-text search of the query, with the given parameters that have a value. */
    private fun searchClips(callback: FeedPostsCallback, paging: LoadMoreInfo?, query: String,
                            parameters: Map<String, String?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            val builder = api.baseUri().appendEncodedPath("clip/v1/video/search/full_text")
            builder.appendQueryParameter("query", query)
            builder.appendQueryParameter("count", "10")
            // Parameters with a null value are left out. Example: a search with no origin sends no
            // "origin" parameter at all.
            parameters.forEach { (name, value) -> if (value != null) builder.appendQueryParameter(name, value) }
            val request = api.pagedRequest(builder, false, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback))
            api.dispatcher.enqueuePaged(request, handler, callback)
        }
    }

    /**
     * A search of the clip search page (ActionClickListener7 kind 0): the query on the clip server's full-text
     * search, with where it was made (the page's origin tag, the search type, the two optional sections when
     * given) and the clip it was opened from; the clips found go to the callback.
     */
    fun reportSearch(origin: String?, section: String?, type: String, subSection: String?, query: String,
                     postId: String?, clipId: String?, publisherId: String?, page: Int, callback: FeedPostsCallback) {
        // The page number is always sent as text; every other value may be null and is then
        // dropped.
        searchClips(callback, null, query, mapOf("type" to type, "page" to page.toString(), "origin" to origin,
            "section" to section, "sub_section" to subSection, "post_id" to postId, "clip_id" to clipId,
            "publisher_id" to publisherId))
    }

    fun loadFollowers(user: UserInfo, paging: LoadMoreInfo?, refresh: Boolean,
                      callback: FeedAdapter.ApiCallback<HotRepliesResponse<SocialUser>>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                "social/v1/social/users/" + user.userId + "/followers"), refresh, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    fun addTokenListener(listener: TokenListener) {
        tokenListeners.add(listener)
    }

    fun removeTokenListener(listener: TokenListener) {
        tokenListeners.remove(listener)
    }

    /** The signed-in user's blocked users, in pages like the other user lists. */
    fun loadMoreBlockedUsers(callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped) && api.checkAccount(wrapped)) {
            val apiAccount = api.account
            if (apiAccount != null) {
                // Always the first page: no paging state and no refresh.
                val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                    "social/v1/social/users/" + apiAccount.userId + "/blocked"), false, null, null)
                val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), wrapped)
                api.dispatcher.enqueuePaged(request, handler, wrapped)
            }
        }
    }

    /** A clip deep link (clip/{id}/{comment}): opens the clip's page, which loads the clip by id. */
    fun handleDeepLink(clipId: String, commentId: String?, source: String?, extras: Map<String, String?>?) {
        // The source argument wins. Only when it is null is "source" read from the extras, and the
        // comment id is not used.
        val tag = source ?: extras?.get("source")
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(ClipDetailFragment(clipId, null, tag), false))
    }

    fun searchCommunityPosts(callback: FeedPostsCallback, paging: LoadMoreInfo?, query: String) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        if (api.checkReady(callback)) {
            try {
                val builder = api.baseUri().appendEncodedPath("social/v1/community/posts/search")
                builder.appendQueryParameter("count", "10")
                val requestParam = JSONObject()
                requestParam.put("content", query)
                // The query goes in the JSON body as "content", with 10 results per page.
                api.dispatcher.enqueuePaged(api.pagedRequest(builder, false, paging, requestParam.toString()),
                    SocialApi.ResponseHandler(ResponseParsers.PostList(), api.PostsResponseCallback(callback)), callback)
            } catch (e: JSONException) {
                // A query that cannot be put into the request body is reported as error -4.
                callback.onError(ApiResult("ERROR", null, -4))
            }
        }
    }

    fun loadFollowing(userId: String, paging: LoadMoreInfo?, callback: FeedAdapter.ApiCallback<Any?>) {
        if (!checkEndpoint(this.endpoint, callback)) {
            return
        }
        val api = apiFactory.create(endpoint, account)
        val wrapped = CallbackWrapper(callback)
        if (api.checkReady(wrapped)) {
            val request = api.pagedRequest(api.baseUri().appendEncodedPath(
                "social/v1/social/users/$userId/following_people"), false, paging, null)
            val handler = SocialApi.ResponseHandler(ResponseParsers.Items(SocialUser.PARSER), wrapped)
            api.dispatcher.enqueuePaged(request, handler, wrapped)
        }
    }

    fun savePushSettings(settings: PushSettings) {
        // The field is set first, so the in-memory settings change even if serializing fails.
        pushSettings = settings
        val editor = App.prefsFor(PrefFile.SOCIAL_SETTINGS).MmkvEditor()
        val data = JSONObject()
        val serialized: String? = try {
            data.put("new_friend", settings.newFriend)
            data.put("follow", settings.follow)
            data.put("comment", settings.comment)
            data.put("first_comment", settings.firstComment)
            data.put("auto_follow", settings.autoFollow)
            data.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        // If serializing fails, null is stored under "social_push_settings".
        editor.putString("social_push_settings", serialized)
        editor.save(true)
    }

    /**
     * Reloads the stored download tasks, finishing those that were completed and resuming pending ones.
     */
    private fun processCorruptedRecords() {
        // Restores both download lists from storage and puts interrupted tasks into a single
        // resting status. It then moves each finished task to the completed list and resumes the
        // list if anything is left.
        val manager = VideoDownloadManager.getInstance()
        val downloadingList = manager.downloads
        // Both lists are cleared before reading, so a second run would not duplicate tasks.
        downloadingList.clear()
        downloadingList.addAll(AppServices2.readTaskList("download_tasks"))
        val completeList = manager.finishedDownloads
        completeList.clear()
        completeList.addAll(AppServices2.readTaskList("download_success_tasks"))
        val iterator = downloadingList.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            val state = task.status
            // Statuses 1, 3 and 5 become 4, and 7 becomes 6. Example: a task in 7 becomes 6, then
            // takes the branch below and moves to the completed list.
            if (state == 1 || state == 3 || state == 5) {
                task.status = 4
            }
            if (task.status == 7) {
                task.status = 6
            }
            if (task.status == 6) {
                // Streams are closed before the sizes are read, so the size taken from the file is
                // final.
                VideoDownloadManager.closeStreams(task)
                val main = task.videoEntry
                main.updateCurrentSizeFromFile()
                val extra = task.cacheEntry
                extra.updateCurrentSizeFromFile()
                // Progress is the sum of both entries' sizes on disk. Example: 3,000 bytes of
                // video and 500 of cache give 3,500.
                task.progress = main.currentSize + extra.currentSize
                // Removing through the iterator allows removal while iterating the same list.
                iterator.remove()
                if (!completeList.contains(task)) {
                    // A finished task goes to the front of the completed list, unless an equal
                    // task is already there.
                    completeList.add(0, task)
                }
            }
        }
        // Tasks already stored as completed get the same status change and size check.
        for (task in completeList) {
            if (task.status == 7) {
                task.status = 6
            }
            if (task.status == 6) {
                VideoDownloadManager.closeStreams(task)
                val main = task.videoEntry
                main.updateCurrentSizeFromFile()
                val extra = task.cacheEntry
                extra.updateCurrentSizeFromFile()
                task.progress = main.currentSize + extra.currentSize
            }
        }
        val resumeManager = VideoDownloadManager.getInstance()
        // The resumer is posted only when unfinished tasks remain.
        if (!resumeManager.downloads.isEmpty()) {
            VideoDownloadManager.postAction(DownloadResumer(resumeManager, 2))
        }
    }

    /**
     * Replaces the token of the login the refresh was made for with the new one. A token that
     * arrives after a logout or another login is dropped; a reload of the user (which keeps the
     * token) is not another login.
     */
    inner class TokenRefreshCallback(
        @JvmField val tracker: EndpointTracker,
        @JvmField val refreshed: SocialAccount
    ) : FeedAdapter.ApiCallback<AuthToken> {

        override fun onSuccess(result: AuthToken) {
            val current = account
            // Compares the token by reference. After a logout, another login or a newer refresh,
            // the old token is no longer the account's token, so this result is dropped.
            if (current == null || current.token !== refreshed.token) {
                return
            }
            // The server sends no expiry with the new token, so none is known for it.
            val updated = SocialAccount(current.userId, current.accountType, current.loginType,
                SocialAccount.AccessToken(result.token, 0L), current.user)
            account = updated
            // Stored as well, so the new token survives a restart.
            userStore.account = updated
        }

        override fun onError(error: ApiResult) {
            // Nothing changes: the old token stays in use and the next config value asks again.
        }

        /** A refused refresh ends the session, as for any other request. */
        override fun onAuthFailure(): Boolean {
            // Only the session this refresh belongs to is ended. A newer login is left alone.
            if (account?.token === refreshed.token) {
                if (isLoggedIn()) {
                    EventDispatcher2.post(SessionExpiredEvent())
                }
                logout()
            }
            // True tells the caller the failure has been dealt with, as CallbackWrapper does.
            return true
        }
    }

    /**
     * Once the account is bound to the new device id (or the binding failed), does what a ready
     * config does: the push settings and the user are loaded for the current endpoint.
     */
    inner class BindDeviceCallback(
        @JvmField val tracker: EndpointTracker,
        @JvmField val config: FeedConfig,
        @JvmField val current: SocialEndpoint
    ) : FeedAdapter.ApiCallback<SocialUser> {

        override fun onSuccess(result: SocialUser) {
            // Success and failure both continue the same way, so the push settings and the user
            // are loaded either way.
            tracker.onConfigReady(config, current)
        }

        /** A failed binding leaves the old account; its next request is refused and ends it. */
        override fun onError(error: ApiResult) {
            tracker.onConfigReady(config, current)
        }
    }

    /** Keeps the reloaded current user in the account and tells the user listeners. */
    inner class UserRefreshCallback(@JvmField val tracker: EndpointTracker) : FeedAdapter.ApiCallback<SocialUser> {

        override fun onSuccess(result: SocialUser) {
            // Ignored after a logout, and also when the result is for a user other than the
            // account's, for example after another login.
            val acct = account ?: return
            if (acct.userId != result.id) {
                return
            }
            // The token and types are kept; only the user object is replaced.
            val updated = SocialAccount(acct.userId, acct.accountType, acct.loginType, acct.token, result)
            account = updated
            userStore.account = updated
            for (listener in userListeners) {
                listener.onUserChanged(result)
            }
        }

        override fun onError(error: ApiResult) {
            // Nothing changes: the stored user stays until the next reload.
        }
    }

    interface AccountListener {
        fun onAccountChanged()
    }

    interface EnableListener {
        fun enable()
    }

    interface UserListener {
        fun onUserChanged(user: SocialUser?)
    }

    /** Hears the signed-in user's info each time a login hands the session a new token. */
    fun interface TokenListener {
        fun onTokenChanged(user: UserInfo?)
    }

    /**
     * Remembers the endpoint in use before the current one changed.
     */
    inner class EndpointTracker {
        @JvmField
        var previous: SocialEndpoint? = null

        fun onConfigReady(config: FeedConfig?, current: SocialEndpoint?) {
            val host = this@FeedHost
            // Nothing loads unless social is enabled and an endpoint is given.
            if (isSocialEnabled(config) && current != null) {
                host.loadPushSettings(current, object : FeedAdapter.ApiCallback<PushSettings> {
                    override fun onStart() {}

                    override fun onError(error: ApiResult) {
                        // A failed load falls back to the default push settings, so pushSettings
                        // is never left empty by this path.
                        host.pushSettings = AppServices2.defaultPushSettings()
                    }

                    override fun onAuthFailure(): Boolean {
                        return false
                    }

                    override fun onSuccess(result: PushSettings) {
                        host.pushSettings = result
                    }
                })
                // The user is reloaded only for a normal login, with its media profile, and
                // UserRefreshCallback keeps it.
                if (host.isLoggedIn()) {
                    host.loadUser(host.getCurrentUser()!!.id, true, UserRefreshCallback(this))
                }
            }
        }
    }

    /**
     * Forwards to the wrapped callback; on an authentication failure it logs the user out unless the callback handles it.
     */
    open inner class CallbackWrapper<T>(@JvmField val delegate: FeedAdapter.ApiCallback<T>?) : FeedAdapter.ApiCallback<T> {

        override fun onStart() {
            // A null delegate just drops the call. The wrapper still adds its auth-failure rule.
            val callback = delegate
            if (callback != null) {
                callback.onStart()
            }
        }

        override fun onError(error: ApiResult) {
            val callback = delegate
            if (callback != null) {
                callback.onError(error)
            }
        }

        override fun onAuthFailure(): Boolean {
            val callback = delegate
            // The delegate may take care of the failure itself by returning true. Otherwise the
            // session ends here.
            if (callback != null && callback.onAuthFailure()) {
                return true
            }
            // The expiry event is posted only for a normal login, but logout runs for any account,
            // tourist included.
            if (isLoggedIn()) {
                EventDispatcher2.post(SessionExpiredEvent())
            }
            logout()
            // Always reports the failure as dealt with.
            return true
        }

        override fun onSuccess(result: T) {
            val callback = delegate
            if (callback != null) {
                callback.onSuccess(result)
            }
        }
    }

    /**
     * Loads the user of a login response before reporting the login.
     */
    inner class LoginResultCallback(
        @JvmField val accountType: String?,
        @JvmField val loginType: String?,
        @JvmField val callback: FeedAdapter.ApiCallback<SocialUser>?
    ) : FeedAdapter.ApiCallback<LoginResponse> {

        override fun onStart() {
            // Start, error and auth failure pass straight to the inner callback. A missing inner
            // callback makes onAuthFailure return false.
            val c = callback
            if (c != null) {
                c.onStart()
            }
        }

        override fun onError(error: ApiResult) {
            val c = callback
            if (c != null) {
                c.onError(error)
            }
        }

        override fun onAuthFailure(): Boolean {
            val c = callback
            if (c != null) {
                return c.onAuthFailure()
            }
            return false
        }

        override fun onSuccess(result: LoginResponse) {
            // Login is not reported yet: the response's user is loaded first, with its media
            // profile, and LoginUserCallback finishes the job with this callback and the response.
            val userId = result.user.id
            val userCallback = LoginUserCallback(this@FeedHost, this, result)
            this@FeedHost.loadUser(userId, true, userCallback)
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class ReadFileTask(
        @JvmField val path: String,
        @JvmField val listener: BytesListener?
    ) : BackgroundTask<Void, Void, ByteArray>() {

        override fun doInBackground(vararg params: Void): ByteArray? {
            // Returns null for a file that does not exist or cannot be read.
            val filePath = path
            var bytes: ByteArray? = null
            try {
                if (File(filePath).exists()) {
                    bytes = FileUtils.readBytes(File(filePath))
                }
            } catch (e: IOException) {
                // An unreadable file yields no bytes.
            }
            return bytes
        }

        override fun onPostExecute(result: ByteArray?) {
            // The listener gets the bytes, or null, after the background read.
            val l = listener
            if (l != null) {
                l.onBytes(result)
            }
        }
    }

    interface BytesListener {
        fun onBytes(bytes: ByteArray?)
    }

    /**
     * Collects the message and notification count results and reports them once both arrived.
     */
    class CountsCollector(callback: FeedAdapter.ApiCallback<ValuePair<MessageCount?, UnreadCount?>>) {
        /**
         * The first four fields hold each half's result or error until both have reported.
         */
        @JvmField
        var messageCount: MessageCount? = null
        @JvmField
        var notificationCount: UnreadCount? = null
        @JvmField
        var messageError: ApiResult? = null
        @JvmField
        var notificationError: ApiResult? = null
        /**
         * Starts at 2, one count for each half; deliverIfDone acts only when both have counted
         * down.
         */
        @JvmField
        val latch = CountDownLatch(2)
        /**
         * Set to null after one delivery, so the caller is answered only once.
         */
        @JvmField
        var callback: FeedAdapter.ApiCallback<ValuePair<MessageCount?, UnreadCount?>>? = callback

        fun deliverIfDone() {
            // Before both halves have reported, the call does nothing.
            if (latch.count == 0L) {
                val c = callback
                if (c != null) {
                    val messages = messageCount
                    // An error is reported only when both counts are missing. The message error
                    // comes first, then the notification error, then a general error -2.
                    if (messages == null && notificationCount == null) {
                        var error = messageError
                        if (error == null) {
                            error = notificationError
                            if (error == null) {
                                error = ApiResult("New message and notification count request failed.", null, -2)
                            }
                        }
                        c.onError(error)
                    } else {
                        // One count is enough for success. Example: a message count with a failed
                        // notification load gives ValuePair(count, null).
                        c.onSuccess(ValuePair(messages, notificationCount))
                    }
                    callback = null
                }
            }
        }
    }

    interface ConfigListener {
        fun onConfigChanged()
    }

    interface PostListener {
        fun onPostChanged(id: String)

        fun onPostRemoved(id: String)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        @JvmField
        val COUNT_CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(2L)
        @JvmField
        val TWO_DAYS_MS = TimeUnit.DAYS.toMillis(2L)
        /**
         * 2 days, which is 172,800,000 ms, between two tourist login pages.
         */
        @JvmField
        val TOURIST_LOGIN_INTERVAL_MS = TimeUnit.DAYS.toMillis(2L)

        @JvmStatic
        fun isClipEnabled(config: FeedConfig?): Boolean {
            // False for a null config.
            return config != null && config.clipEnabled
        }

        @JvmStatic
        fun isSocialEnabled(config: FeedConfig?): Boolean {
            // False for a null config; the token refresh, the device binding and onConfigReady
            // depend on it.
            return config != null && config.socialEnabled
        }

        /** Whether following a media account also follows it as a news publisher (the news-card media follow flag). */
        @JvmStatic
        fun isPublisherSyncEnabled(config: FeedConfig?): Boolean {
            // False for a null config, as in the other config checks.
            return config != null && FeedConfig.FeedConfigFlag.ENABLE_NEWS_CARD_MEDIA_FOLLOW.getValue(config)
        }

        @JvmStatic
        fun showForYouTab() {
            // Many deep-link targets call this first, so their page opens over the For You tab.
            EventDispatcher2.post(SwitchTabEvent(SocialTabs.Tab.FOR_YOU))
        }

        @JvmStatic
        fun sendBlockRequest(host: FeedHost, user: SocialUser, blocked: Boolean, reasons: String?, otherReasons: String?,
                             callback: FeedHost.CallbackWrapper<Boolean>) {
            // The change is applied locally first: the user is marked, the callback is told
            // success and the event is posted before any request.
            user.blocked = blocked
            callback.onSuccess(true)
            EventDispatcher2.post(UserBlockedEvent(user))
            val api = host.apiFactory.create(host.endpoint, host.account)
            // The request passes no callback, so a refusal or a failure is not reported, and the
            // local block flag stays as set.
            if (api.checkReady(null)) {
                // Example: blocking goes to "social/v1/activity/block", unblocking to
                // "social/v1/activity/unblock".
                val builder = api.baseUri().appendEncodedPath("social/v1/activity")
                    .appendEncodedPath(if (blocked) "block" else "unblock")
                val data = JSONObject()
                try {
                    val target = JSONObject()
                    target.put("id", user.id)
                    data.put("target", target)
                    if (!TextUtils.isEmpty(reasons)) {
                        data.put("reasons", reasons)
                    }
                    if (!TextUtils.isEmpty(otherReasons)) {
                        data.put("other_reasons", otherReasons)
                    }
                } catch (e: JSONException) {
                    // A JSON failure sends nothing, after the local change has already been made.
                    return
                }
                val request = api.post(builder.build(), data.toString())
                val handler = SocialApi.ResponseHandler(ResponseParsers.Ignore(), null)
                api.dispatcher.enqueue(request, handler, null)
            }
        }

        @JvmStatic
        fun notifyEnableListeners(host: FeedHost, config: FeedConfig?) {
            // Loops over a copy, so a listener may change the set during enable().
            for (listener in ArrayList(host.enableListeners)) {
                listener.enable()
            }
        }

        @JvmStatic
        fun checkEndpoint(endpoint: SocialEndpoint?, callback: FeedAdapter.ApiCallback<*>?): Boolean {
            // Reports "setting not ready." with code -1 when a callback is given, and returns
            // false whether or not there is a callback.
            if (endpoint == null) {
                if (callback != null) {
                    callback.onError(ApiResult("setting not ready.", null, -1))
                }
                return false
            }
            return true
        }
    }
}
