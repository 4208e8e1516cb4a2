package com.opera.android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.opera.android.ads.AdsFacade
import com.opera.android.firebase.FirebaseHelper
import com.opera.android.hints.DynamicEntryHintController
import com.opera.android.hints.HintManager
import com.opera.android.http.DefaultHttpClient
import com.opera.android.http.HttpClient
import com.opera.android.utilities.AsyncTaskExecutor
import com.opera.android.utilities.OneShotRunnable
import com.opera.android.utilities.OneShotSupplier
import com.opera.android.utilities.ProcessInfoProvider
import com.opera.android.utilities.SimpleAsyncTask
import `j$`.util.DesugarCollections
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.File
import java.net.CookieManager
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import unnamed.ActionHandler2
import unnamed.AnalyticsTracker
import unnamed.ApexFootballService
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppConfigs
import unnamed.AppContextHolder
import unnamed.AppDataStore
import unnamed.AppFileStore
import unnamed.AppRegistry
import unnamed.AppServices
import unnamed.AppSettings
import unnamed.AppStateHolder
import unnamed.AppWindowManager
import unnamed.AuxiliaryService
import unnamed.BannerDataDecoder
import unnamed.CardRepository
import unnamed.CardsStorage
import unnamed.CollectionUtils2
import unnamed.ConnectivityHelper
import unnamed.ContextScope
import unnamed.ContextService
import unnamed.CookieStoreProvider
import unnamed.DefaultImageCache
import unnamed.DetailedIssueReport
import unnamed.EntryPointLocator
import unnamed.ErrorReporter
import unnamed.FailureLog
import unnamed.FeedFactory
import unnamed.ForumOnboardingSource
import unnamed.FreeBrowsingTokenManager
import unnamed.Gateway
import unnamed.HttpFailure
import unnamed.ImageCache
import unnamed.JobCleanupRequest
import unnamed.IssueReport
import unnamed.LockObject
import unnamed.LoggedException
import unnamed.MapUtils
import unnamed.MathUtils
import unnamed.NetworkHelper
import unnamed.NetworkMonitor
import unnamed.NewsApi
import unnamed.NewsFacade
import unnamed.FeedSourceProvider
import unnamed.NewsTabProvider
import unnamed.OperatingActivitiesManager
import unnamed.PermissionManager
import unnamed.PodcastPlayer
import unnamed.PrefFile
import unnamed.PrefsStore
import unnamed.PrimaryService
import unnamed.RequestInterceptor
import unnamed.ScopedRepositoryHolder
import unnamed.ServiceFactory
import unnamed.ValueProvider
import unnamed.SessionManager
import unnamed.ShareState
import unnamed.StartupTracer
import unnamed.StorageManager
import unnamed.ShakeWinFloatingButtonState
import unnamed.ShakeWinHub
import unnamed.ShakeWinManager
import unnamed.SharePromptTracker
import unnamed.SyncService
import unnamed.ThreadUtils
import unnamed.TrustManagers
import unnamed.UrlFilter
import unnamed.UserJsRulesManager
import unnamed.UserSession
import unnamed.UserStore

object App {
    @JvmField
    var primaryService: PrimaryService? = null
    @JvmField
    var imageCache: DefaultImageCache? = null
    @JvmField
    var prefsStore: PrefsStore? = null
    @JvmField
    var sessionManager: SessionManager? = null
    @JvmField
    var appRegistry: AppRegistry? = null
    @JvmField
    var operatingActivitiesManager: OperatingActivitiesManager? = null
    @JvmField
    var appCounters: AppCounters? = null
    @JvmField
    var cookieManager: CookieManager? = null
    @JvmField
    var gateway: Gateway? = null
    @JvmField
    var okHttpClient: OkHttpClient? = null
    @JvmField
    var userJsRulesManager: UserJsRulesManager? = null
    @JvmField
    var freeBrowsingTokens: FreeBrowsingTokenManager? = null
    @JvmField
    var auxiliaryService: AuxiliaryService? = null
    @JvmField
    var entryPoint: HiltEntryPoint? = null
    @JvmField
    var primaryFlag = false
    @JvmField
    var secondaryFlag = false
    @Volatile
    @JvmField
    var appContext: Context? = null
    @JvmField
    var contextScope: ContextScope? = null
    @JvmField
    var connectivityManager: ConnectivityManager? = null
    @JvmField
    var telephonyManager: TelephonyManager? = null
    @JvmField
    var activityManager: ActivityManager? = null
    @JvmField
    var appStateHolder: AppStateHolder? = null
    @JvmField
    var errorReporter: ErrorReporter? = null
    @JvmField
    var httpClient: DefaultHttpClient? = null
    @JvmField
    var networkMonitor: NetworkMonitor? = null
    @JvmField
    var windowManager: AppWindowManager? = null
    @JvmField
    var firebaseHelper: FirebaseHelper? = null
    @JvmField
    var shakeWinHub: ShakeWinHub? = null
    @JvmField
    var contextService: ContextService? = null
    @JvmField
    var httpFailure: HttpFailure? = null
    @JvmField
    var hintController: HintManager? = null
    @JvmField
    var connectivityHelper: ConnectivityHelper? = null
    @JvmField
    var cardRepository: CardRepository? = null
    @JvmField
    var newsFacade: NewsFacade? = null
    @JvmField
    var newsTabProvider: NewsTabProvider? = null
    @JvmField
    var feedFactory: FeedFactory? = null
    /** The RSS feeds' shared config, made when the first RSS feed is built (SourceListContainer). */
    @JvmField
    var rssConfig: unnamed.RssConfig? = null
    @JvmField
    var adsFacade: AdsFacade? = null
    @JvmField
    var actionHandler: ActionHandler2? = null
    @JvmField
    var component: AppComponent? = null
    @JvmField
    var storageManager: StorageManager? = null
    @JvmField
    var shortcuts: JobCleanupRequest? = null
    @JvmField
    var permissionManager: PermissionManager? = null
    /** The share-prompt hints' record, made by the first article page that shows one. */
    @JvmField
    var sharePromptTracker: SharePromptTracker? = null
    /** The tab-selection event pair held back until the start page tabs flush it, made on first use. */
    @JvmField
    var pendingEventBuffer: unnamed.PendingEventBuffer? = null
    /** The push clients' token registrars, made on first use. */
    @JvmField
    var pushServices: unnamed.PushServices? = null
    /** The ad containers of the shown pages, made on first use. */
    @JvmField
    var adContainerRegistry: AdContainerRegistry? = null
    @JvmField
    var receiversRegistered = false
    @JvmField
    var isStarted = false
    @JvmField
    val lock = LockObject()
    @JvmField
    val initialized = AtomicBoolean(false)
    @JvmField
    val listeners = AppListeners()
    @JvmField
    val backgroundThreadFactory = BackgroundThreadFactory("AppBG", 10)
    @JvmField
    val lazyExecutor: Lazy<Executor> =
        Lazy.LazyFromSupplier<Executor>(ServiceFactory(1) as ValueProvider<Executor>)
    @JvmField
    val backgroundExecutor: ExecutorService
    @JvmField
    val limitedExecutor: ExecutorService

    private fun describeTasks(tasks: Collection<Runnable>): ArrayList<String> {
        val runnables = tasks.toTypedArray()
        val result = ArrayList<String>(runnables.size)
        val now = SystemClock.uptimeMillis()
        for (i in runnables.indices) {
            val r: Runnable = runnables[i]
            var description: String
            if (r is TraceRunnable) {
                val delay = now - r.createdAt
                description = "$i: +$delay ${r.origin}"
            } else {
                description = "$i: +? ${r.javaClass.name}"
            }
            result.add(description.replace("com.opera.android.", "c.o.a."))
        }
        return result
    }

    /** Where the reader's article share is: a share under way (1) becomes done (2) once the share dialog reports it. */
    @JvmStatic
    val shareState = ShareState()

    @JvmStatic
    fun newsFacade(): NewsFacade {
        ThreadUtils.mainHandler
        if (newsFacade == null) {
            newsFacade = NewsFacade()
        }
        return newsFacade!!
    }

    @JvmStatic
    fun okHttpClient(): OkHttpClient {
        synchronized(lock) {
            if (okHttpClient == null) {
                okHttpClient = createOkHttp(appContext!!)
            }
            return okHttpClient!!
        }
    }

    @JvmStatic
    fun operatingActivitiesManager(): OperatingActivitiesManager {
        ThreadUtils.mainHandler
        if (operatingActivitiesManager == null) {
            operatingActivitiesManager = OperatingActivitiesManager()
        }
        return operatingActivitiesManager!!
    }

    @JvmStatic
    fun newsProvider(): FeedSourceProvider {
        ThreadUtils.mainHandler
        if (newsTabProvider == null) {
            newsTabProvider = NewsTabProvider()
        }
        return newsTabProvider!!
    }

    /** The permission manager under its other name; both keep their counts in PrefFile.PERMISSIONS. */
    @JvmStatic
    fun inputDispatcher(): PermissionManager = featureFlags()

    /** The permission manager under the name the feed loaders use: the app-wide permissions state. */
    @JvmStatic
    fun permissionsState(): PermissionManager = featureFlags()

    @JvmStatic
    fun appSettings(): AppSettings = entryPoint().appSettings()

    @JvmStatic
    fun appState(): NewsFacade = newsFacade()

    @JvmStatic
    fun hintsManager(): HintManager = hintController()

    @JvmStatic
    fun cookieManager(prefFile: PrefFile): PrefFile.MmkvPreferences = prefsFor(prefFile)

    /** The startup tracer that OperaApplication creates first. */
    @JvmStatic
    fun adBlocker(): StartupTracer = storageManager!!

    @JvmStatic
    fun shortcuts(): JobCleanupRequest {
        synchronized(lock) {
            if (shortcuts == null) {
                shortcuts = JobCleanupRequest()
            }
            return shortcuts!!
        }
    }

    @JvmStatic
    fun featureFlags(): PermissionManager {
        ThreadUtils.mainHandler
        if (permissionManager == null) {
            permissionManager = PermissionManager(appContext)
        }
        return permissionManager!!
    }

    @JvmStatic
    fun dataStore(): AppDataStore = entryPoint().dataStore()

    @JvmStatic
    fun prefsFor(prefFile: PrefFile): PrefFile.MmkvPreferences {
        val context = appContext
        var prefs = prefFile.prefs
        if (prefs == null) {
            synchronized(prefFile.lock) {
                prefs = prefFile.prefs
                if (prefs == null) {
                    prefs = PrefFile.MmkvPreferences(context!!, prefFile)
                    prefFile.prefs = prefs
                }
            }
        }
        return prefs as PrefFile.MmkvPreferences
    }

    @JvmStatic
    fun feedFactory(): FeedFactory {
        ThreadUtils.mainHandler
        if (feedFactory == null) {
            feedFactory = FeedFactory()
        }
        return feedFactory!!
    }

    @JvmStatic
    fun sessionManager(): SessionManager {
        synchronized(lock) {
            if (sessionManager == null) {
                sessionManager = SessionManager()
            }
            return sessionManager!!
        }
    }

    @JvmStatic
    fun gateway(): Gateway {
        ThreadUtils.mainHandler
        if (gateway == null) {
            gateway = Gateway()
        }
        return gateway!!
    }

    @JvmStatic
    fun prefsStore(): PrefsStore {
        synchronized(lock) {
            if (prefsStore == null) {
                prefsStore = PrefsStore()
            }
            return prefsStore!!
        }
    }

    @JvmStatic
    fun imageCache(): ImageCache {
        ThreadUtils.mainHandler
        if (imageCache == null) {
            imageCache = DefaultImageCache(appContext)
        }
        return imageCache!!
    }

    @JvmStatic
    fun telephonyManager(): TelephonyManager? {
        synchronized(lock) {
            if (telephonyManager == null) {
                telephonyManager =
                    appContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            }
            return telephonyManager
        }
    }

    @JvmStatic
    fun initialize(context: Context?) {
        if (context != null) {
            var error: IssueReport? = null
            var context = context
            if (context !is Application) {
                val appContext = context.applicationContext
                if (appContext !is Application) {
                    val badContext =
                        LoggedException("Bad getApplicationContext() from ${context.javaClass.simpleName}")
                    if (App.appContext != null) {
                        ErrorReporter.report(badContext)
                    }
                    return
                }

                val contextName = context.javaClass.simpleName
                if (App.appContext
                    == null
                ) {
                    error = object : IssueReport("App context is initialized from $contextName") {

                        override fun populate(data: MutableMap<String, String>) {
                            data.put("app_core_booted", Boot.coreBooted.toString())
                            data.put("app_is_main_process", ProcessInfoProvider.isMainProcess().toString())
                        }
                    }
                }
                context = appContext
            }
            synchronized(App::class.java) {
                if (App.appContext == null || context.javaClass.name
                    == "com.opera.android.TestNewsApplication"
                ) {
                    App.appContext = context
                }
            }
            val current = App.appContext
            if (current != null) {
                if (current.applicationContext != null) {
                    if (initialized.compareAndSet(false, true)) {
                        try {
                            AppContextHolder(current)
                        } catch (e: Throwable) {

                        }
                    }
                }
            }
            if (error != null) {
                ErrorReporter.report(error)
            }
        }
    }

    @JvmStatic
    fun updateFacebookExecutor() {
        val executor: Executor = lazyExecutor.get()
        FacebookSdk.setExecutor(executor)
    }

    @JvmStatic
    fun apexFootballService(): ApexFootballService {
        return entryPoint().apexFootballService()
    }

    @JvmStatic
    fun newThreadFactory(name: String): ThreadFactory = BackgroundThreadFactory(name, 0)

    @JvmStatic
    fun limitedExecutor(limit: Int): ExecutorService =
        Executors.unconfigurableExecutorService(
            ConcurrentCountLimitedExecutor(
                backgroundExecutor,
                limit
            )
        )

    @JvmStatic
    fun newBoundedExecutor(
        threads: Int,
        seconds: Int,
        priority: Int,
        name: String,
    ): ExecutorService {
        val corePoolSize = Math.max(1, threads)
        val keepAliveTime = Math.max(1, seconds).toLong()
        val executor = ThreadPoolExecutor(
            corePoolSize, corePoolSize, keepAliveTime, TimeUnit.SECONDS,
            LinkedBlockingQueue(), BackgroundThreadFactory(name, priority))
        executor.allowCoreThreadTimeOut(true)
        return Executors.unconfigurableExecutorService(executor)
    }

    @JvmStatic
    fun createOkHttp(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 16
        builder.dispatcher(dispatcher)
        builder.cache(Cache(File(context.cacheDir, "news_okhttp"), 10 * 1024 * 1024L))
        try {
            val trustManager = TrustManagers.getDefaultTrustManager(null)
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null,
                arrayOf<TrustManager>(trustManager), null)
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        } catch (e: KeyManagementException) {

        } catch (e: NoSuchAlgorithmException) {

        } catch (e: KeyStoreException) {

        } catch (e: TrustManagers.TrustManagerException) {

        }
        builder.addInterceptor(RequestInterceptor())
        return builder.build()
    }

    @JvmStatic
    fun activityManager(): ActivityManager? {
        synchronized(lock) {
            if (activityManager == null) {
                activityManager =
                    appContext!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            }
            return activityManager
        }
    }

    @JvmStatic
    fun adsFacade(): AdsFacade {
        ThreadUtils.mainHandler
        if (adsFacade == null) {
            adsFacade = AdsFacade(appContext)
        }
        return adsFacade!!
    }

    @JvmStatic
    fun errorReporter(): ErrorReporter {
        synchronized(lock) {
            if (errorReporter == null) {
                errorReporter = ErrorReporter()
            }
            return errorReporter!!
        }
    }

    @JvmStatic
    fun notifications(): CardRepository {
        synchronized(lock) {
            if (cardRepository == null) {
                cardRepository = CardRepository(BannerDataDecoder())
                // The OBML engine, which would push the home page cards, is not rebuilt: its stand-in hands over the news and editions cards.
                CardsStorage.pushCards()
            }
            return cardRepository!!
        }
    }

    @JvmStatic
    fun httpFailure(): HttpFailure {
        ThreadUtils.mainHandler
        if (httpFailure == null) {
            val httpClient = HttpFailure()
            ConcurrentHashMap<Any, Any>()
            LinkedList<Any>()
            FailureLog.Entry()
            httpFailure = httpClient
        }

        return httpFailure!!
    }

    @JvmStatic
    fun connectivityManager(): ConnectivityManager? {
        synchronized(lock) {
            if (connectivityManager == null) {
                connectivityManager =
                    appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            }
            return connectivityManager
        }
    }

    @JvmStatic
    fun cookieManager(): CookieManager {
        synchronized(lock) {
            if (cookieManager == null) {
                cookieManager = com.opera.android.http.CookieStorage(CookieStoreProvider.get(), null)
            }
            return cookieManager!!
        }
    }

    @JvmStatic
    fun appCounters(): AppCounters {
        synchronized(lock) {
            if (appCounters == null) {
                appCounters = AppCounters(appContext)
            }
            return appCounters!!
        }
    }

    @JvmStatic
    fun connectivityHelper(): ConnectivityHelper {
        synchronized(lock) {
            if (connectivityHelper == null) {
                connectivityHelper = ConnectivityHelper(appContext)
            }
            return connectivityHelper!!
        }
    }

    @JvmStatic
    fun firebaseHelper(): FirebaseHelper {
        ThreadUtils.mainHandler
        if (firebaseHelper == null) {
            firebaseHelper = FirebaseHelper(appContext)
        }
        return firebaseHelper!!
    }

    @JvmStatic
    fun freeBrowsingTokens(): FreeBrowsingTokenManager {
        ThreadUtils.mainHandler
        if (freeBrowsingTokens == null) {
            freeBrowsingTokens = FreeBrowsingTokenManager()
        }
        return freeBrowsingTokens!!
    }

    @JvmStatic
    fun windowManager(): AppWindowManager {
        ThreadUtils.mainHandler
        if (windowManager == null) {
            windowManager = AppWindowManager(appContext)
        }
        return windowManager!!
    }

    @JvmStatic
    fun getAdContainerRegistry(): AdContainerRegistry {
        if (adContainerRegistry == null) {
            adContainerRegistry = AdContainerRegistry()
        }
        return adContainerRegistry!!
    }

    @JvmStatic
    fun getPushServices(): unnamed.PushServices {
        if (pushServices == null) {
            pushServices = unnamed.PushServices(appContext!!)
        }
        return pushServices!!
    }

    @JvmStatic
    fun appStateHolder(): AppStateHolder {
        synchronized(lock) {
            if (appStateHolder == null) {
                appStateHolder = AppStateHolder()
            }
            return appStateHolder!!
        }
    }

    /** The app itself, as its Java callers name it. */
    @JvmStatic
    fun getInstance(): App = this

    /** The app's services, from its component. */
    fun getServices(): AppServices = entryPoint().appServices()

    @JvmStatic
    fun entryPoint(): HiltEntryPoint {
        synchronized(lock) {
            if (entryPoint == null) {
                entryPoint =
                    EntryPointLocator.get(appContext, HiltEntryPoint::class.java) as HiltEntryPoint
            }
            return entryPoint!!
        }
    }

    @JvmStatic
    fun hintController(): HintManager {
        ThreadUtils.mainHandler
        if (hintController == null) {
            hintController = HintManager()
        }
        return hintController!!
    }

    @JvmStatic
    fun contextService(): ContextService {
        ThreadUtils.mainHandler
        if (contextService == null) {
            contextService = ContextService(appContext)
        }
        return contextService!!
    }

    @JvmStatic
    fun httpClient(): HttpClient {
        synchronized(lock) {
            if (httpClient == null) {
                httpClient = DefaultHttpClient()
            }
            return httpClient!!
        }
    }

    /** The app's page loader: the same object as [httpClient], which is also its [com.opera.android.http.RequestQueueImpl]. */
    @JvmStatic
    fun pageLoader(): HttpClient = httpClient()

    @JvmStatic
    fun appRegistry(): AppRegistry {
        synchronized(lock) {
            if (appRegistry == null) {
                appRegistry = AppRegistry()
            }
            return appRegistry!!
        }
    }

    @JvmStatic
    fun actionHandler(): ActionHandler2 {
        ThreadUtils.mainHandler
        if (actionHandler == null) {
            actionHandler = ActionHandler2()
        }
        return actionHandler!!
    }

    @JvmStatic
    fun shakeWinHub(): ShakeWinHub {
        ThreadUtils.mainHandler
        if (shakeWinHub == null) {
            shakeWinHub = ShakeWinHub(appContext)
        }
        return shakeWinHub!!
    }

    private val podcastPlayer: PodcastPlayer by lazy { PodcastPlayer(appContext!!) }

    @JvmStatic
    fun podcastPlayer(): PodcastPlayer = podcastPlayer

    @JvmStatic
    fun podcastManager(): PodcastPlayer = podcastPlayer

    private val startupTimerInstance: unnamed.StartupTimer by lazy { unnamed.StartupTimer() }

    @JvmStatic
    fun getStartupTimer(): unnamed.StartupTimer = startupTimerInstance

    @JvmStatic
    fun networkMonitor(): NetworkMonitor {
        synchronized(lock) {
            if (networkMonitor == null) {
                networkMonitor = NetworkMonitor()
            }
            return networkMonitor!!
        }
    }

    class ConcurrentCountLimitedExecutor(
        @JvmField val delegate: ExecutorService,
        limit: Int
    ) : AbstractExecutorService() {
        @JvmField
        val queue: ArrayDeque<Runnable> = ArrayDeque<Runnable>()
        @JvmField
        val limit: Int = limit.coerceAtLeast(1)

        @JvmField
        var running: Int = 0

        @Synchronized
        fun onTaskFinished(delta: Int) {
            running -= delta
            if (running < limit) {
                val task = queue.poll()
                if (task != null) {
                    running++
                    delegate.execute(task)
                }
            }
        }

        override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
            return delegate.awaitTermination(timeout, unit)
        }

        @Synchronized
        override fun execute(task: Runnable) {
            queue.offer(TraceRunnable.wrap(FinishingRunnable(this, task)))
            onTaskFinished(0)
        }

        override fun isShutdown(): Boolean = delegate.isShutdown()

        override fun isTerminated(): Boolean = delegate.isTerminated()

        override fun shutdown() {
            delegate.shutdown()
        }

        override fun shutdownNow(): MutableList<Runnable> = delegate.shutdownNow()
    }

    class TraceRunnable(
        @JvmField val runnable: Runnable,
        @JvmField val origin: String
    ) :
        Runnable {
        @JvmField
        val createdAt: Long = SystemClock.uptimeMillis()

        override fun run() {
            runnable.run()
        }

        companion object {
            @JvmField
            val classCache: MutableMap<String, Boolean> = MapUtils.newMap()

            // True if className is cls itself or one of its nested classes.
            @JvmStatic
            fun classCheck(cls: Class<*>, className: String): Boolean {
                val baseName = cls.name
                if (className.startsWith(baseName)) {
                    if (className.length == baseName.length) {
                        return true
                    }
                    if (className.length >= baseName.length + 2 && className[baseName.length] == '$'
                    ) {
                        return true
                    }
                }
                return false
            }

            @JvmStatic
            fun wrap(runnable: Runnable): Runnable {
                if (!enabled) {
                    return runnable
                }
                val traced = runnable is TraceRunnable
                if (traced) {
                    return runnable
                }
                var origin = ""
                try {
                    for (frame in Thread.currentThread().stackTrace) {
                        var systemClass: Boolean
                        val className: String = frame.className
                        val cached = classCache[className]
                        if (cached != null) {
                            systemClass = cached
                        } else {
                            systemClass = className.startsWith("dalvik.") ||
                                    className.startsWith("java.") ||
                                    className.startsWith("javax.") ||
                                    className.startsWith("android.") ||
                                    className.startsWith("androidx.") ||
                                    classCheck(App::class.java, className) ||
                                    classCheck(AsyncTaskExecutor::class.java, className) ||
                                    classCheck(OneShotSupplier::class.java, className) ||
                                    classCheck(OneShotRunnable::class.java, className) ||
                                    classCheck(SimpleAsyncTask::class.java, className) ||
                                    classCheck(Lazy::class.java, className)
                            classCache[className] = systemClass
                        }
                        if (systemClass) {
                            continue
                        }
                        origin = frame.toString()
                        break
                    }
                } catch (e: SecurityException) {

                }
                return TraceRunnable(runnable, origin)
            }

            @Volatile
            @JvmField
            var enabled = false
        }
    }

    interface HiltEntryPoint {
        fun hintController(): DynamicEntryHintController
        fun dataStore(): AppDataStore
        fun appSettings(): AppSettings
        fun analytics(): AnalyticsTracker
        fun shakeWinFloatingButtonState(): ShakeWinFloatingButtonState
        fun shakeWinManager(): ShakeWinManager
        fun appServices(): AppServices
        fun networkHelper(): NetworkHelper
        fun apexFootballService(): ApexFootballService
        fun clock(): AppClock
        fun forumOnboardingSource(): ForumOnboardingSource
        fun urlFilter(): UrlFilter
        fun crashlytics(): FirebaseCrashlytics?
        fun scopedRepositories(): ScopedRepositoryHolder
        fun userStore(): UserStore
        fun syncService(): SyncService
        fun userSession(): UserSession
        fun configs(): AppConfigs
        fun fileStore(): AppFileStore
        fun newsApi(): NewsApi
    }

    class BackgroundThreadFactory(
        @JvmField val name: String,
        @JvmField val priority: Int
    ) : ThreadFactory {
        @JvmField
        val counter = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            return object : Thread(r, "${this@BackgroundThreadFactory.name} #${counter.getAndIncrement()}") {
                override fun run() {
                    Process.setThreadPriority(this@BackgroundThreadFactory.priority)
                    super.run()
                }
            }
        }
    }

    init {
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        val coreThreads = MathUtils.clamp(if (availableProcessors <= 4) availableProcessors - 1 else {
            4 + (availableProcessors - 4).floorDiv(2)
        }, 2, 8)
        val maxThreads = MathUtils.clamp(if (availableProcessors <= 4) {
            2 * availableProcessors + 1
        } else {
            2 * (availableProcessors - 1)
        }, coreThreads, 16)
        val keepAliveTime = 30L
        val unit = TimeUnit.SECONDS
        val workQueue = LinkedBlockingQueue<Runnable>()
        val threadFactory = backgroundThreadFactory
        val executor = object : ThreadPoolExecutor(coreThreads, maxThreads, keepAliveTime,
                unit,
                workQueue, threadFactory) {
            private val overflow = AtomicInteger()
            private val adjustCount = AtomicInteger()
            private val adjusting = AtomicBoolean()
            private val running: MutableSet<Runnable> =
                DesugarCollections.synchronizedSet<Runnable>(CollectionUtils2.emptySet())

            init {
                AtomicInteger()
            }

            override fun afterExecute(r: Runnable, t: Throwable?) {
                super.afterExecute(r, t)
                running.remove(r)
                adjustCoreSize(queue.size)
                try {
                    Process.setThreadPriority(backgroundThreadFactory.priority)
                } catch (e: Throwable) {

                }
            }

            // Scales the core pool size between its initial and maximum value with the queue length.
            private fun adjustCoreSize(availableTasks: Int) {
                val max = maxThreads
                val min = coreThreads
                if (max <= min) {
                    return
                }
                val counter = adjustCount
                if (availableTasks == 0 || counter.incrementAndGet() >= 10) {
                    val flag = adjusting
                    if (!flag.compareAndSet(false, true)) {
                        return
                    }
                    counter.set(0)
                    val available: Int = if (availableTasks < 0) queue.size else availableTasks
                    val newCoreSize = (min + (max - min) * available / 100).coerceAtMost(max)
                    val newCoreSize2 = newCoreSize - corePoolSize
                    if (newCoreSize2 != 0) {
                        if (newCoreSize2 > 0 || available == 0) {
                            corePoolSize = newCoreSize
                        } else if (newCoreSize2 <= -2) {
                            corePoolSize = (newCoreSize + 1)
                        }
                    }
                    flag.set(false)
                }
            }

            override fun beforeExecute(t: Thread, r: Runnable) {
                running.add(r)
                super.beforeExecute(t, r)
            }

            override fun execute(command: Runnable) {
                val runnable = TraceRunnable.wrap(command)
                var s: Int
                if (overflow.get() < 1) {
                    s = queue.size
                    if (s >= 128) {
                        purge()
                        s = queue.size
                    }
                    if (s >= 128 && overflow.getAndIncrement() < 1) {
                        val tasks = ArrayList<String>()
                        val runningTasks = ArrayList<String>()
                        if (TraceRunnable.enabled) {
                            tasks.addAll(describeTasks(queue))
                            runningTasks.addAll(describeTasks(running))
                        }
                        val error =
                            DetailedIssueReport(TaskInfoReporter(tasks, runningTasks),
                                "Too many tasks in the app background executor")
                        ErrorReporter.report(error)
                    }
                } else {
                    s = -1
                }
                adjustCoreSize(s)
                super.execute(runnable)
            }
        }
        executor.allowCoreThreadTimeOut(true)
        backgroundExecutor = Executors.unconfigurableExecutorService(executor)
        limitedExecutor = Executors.unconfigurableExecutorService(
            ConcurrentCountLimitedExecutor(backgroundExecutor,
                1)
        )
    }
}
