package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opera.android.App;
import com.opera.android.BaseEntryPoint;
import com.opera.android.NewsApplication;
import com.opera.android.NewsMainActivity;
import com.opera.android.hints.DynamicEntryHintController;
import com.opera.android.news.newsfeed.FeedConfig;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The application component. InjectedApplication builds it from its modules; it injects the
 * application and hands out the app-wide objects of the entry points, each created on first use
 * and kept from then on.
 */
public final class AppComponent extends BaseEntryPoint implements NewsMainListener, FragmentComponentManager.ComponentEntryPoint {
    public final UrlHandler urlHandler;
    public final NetworkModule networkModule;
    public final SharedModule sharedModule;
    public final ContextModule contextModule;
    public final StorageModule storageModule;
    public final OscoreModule oscoreModule;
    public final FootballModule footballModule;
    /** The scope of app-wide work: it lives as long as the process. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final Provider<ApexFootballService> footballServiceProvider = this::apexFootballService;

    private DynamicEntryHintController hintController;
    private AppDataStore dataStore;
    private AnalyticsTracker analytics;
    private ShakeWinRemoteConfig shakeWinRemoteConfig;
    private ShakeWinFeedConfig shakeWinFeedConfig;
    private ShakeWinFloatingButtonState shakeWinFloatingButtonState;
    private ShakeWinManager shakeWinManager;
    private AppServices appServices;
    private NetworkHelper networkHelper;
    private ApexFootballService apexFootballService;
    private AppClock clock;
    private ForumOnboardingSource forumOnboardingSource;
    private UrlFilter urlFilter;
    private ScopedRepositoryHolder scopedRepositories;
    private UserStore userStore;
    private SyncService syncService;
    private UserSession userSession;
    private AppConfigs configs;
    private AppFileStore fileStore;
    private NewsApi newsApi;

    public AppComponent(UrlHandler urlHandler, NetworkModule networkModule, SharedModule sharedModule,
            ContextModule contextModule, StorageModule storageModule, OscoreModule oscoreModule,
            FootballModule footballModule) {
        this.urlHandler = urlHandler;
        this.networkModule = networkModule;
        this.sharedModule = sharedModule;
        this.contextModule = contextModule;
        this.storageModule = storageModule;
        this.oscoreModule = oscoreModule;
        this.footballModule = footballModule;
    }

    private Context context() {
        return contextModule.context;
    }

    /** The activity scopes a Hilt fragment's component is built in (the activities' component is this one). */
    @Override
    public FragmentComponentBuilder activityComponent() {
        return new FragmentComponentBuilder(this);
    }

    /** Injects the main activity: the app-wide objects it reaches through App need App's context. */
    @Override
    public void attach(NewsMainActivity activity) {
        App.initialize(activity);
    }

    /**
     * Injects the application: publishes this component and fills OperaApplication's
     * errorReporter before OperaApplication.onCreate reads it.
     */
    @Override
    public void onApplication(NewsApplication application) {
        App.component = this;
        application.setErrorReporter(App.errorReporter());
    }

    @Override
    public synchronized DynamicEntryHintController hintController() {
        if (hintController == null) {
            hintController = new DynamicEntryHintController(scope, new DynamicEntryDataProvider(FeedConfig.PREFS));
        }
        return hintController;
    }

    @Override
    public synchronized AppDataStore dataStore() {
        if (dataStore == null) {
            dataStore = new AppDataStore(context());
        }
        return dataStore;
    }

    @Override
    public AppSettings appSettings() {
        return AppSettings.getSettings();
    }

    @Override
    public synchronized AnalyticsTracker analytics() {
        if (analytics == null) {
            analytics = new AnalyticsTracker(context());
        }
        return analytics;
    }

    private synchronized ShakeWinRemoteConfig shakeWinRemoteConfig() {
        if (shakeWinRemoteConfig == null) {
            shakeWinRemoteConfig = new ShakeWinRemoteConfig(context());
        }
        return shakeWinRemoteConfig;
    }

    private synchronized ShakeWinFeedConfig shakeWinFeedConfig() {
        if (shakeWinFeedConfig == null) {
            shakeWinFeedConfig = new ShakeWinFeedConfig(FeedConfig.PREFS);
        }
        return shakeWinFeedConfig;
    }

    @Override
    public synchronized ShakeWinFloatingButtonState shakeWinFloatingButtonState() {
        if (shakeWinFloatingButtonState == null) {
            shakeWinFloatingButtonState = new ShakeWinFloatingButtonState(dataStore(), shakeWinRemoteConfig(),
                    shakeWinFeedConfig(), scope);
        }
        return shakeWinFloatingButtonState;
    }

    @Override
    public synchronized ShakeWinManager shakeWinManager() {
        if (shakeWinManager == null) {
            shakeWinManager = sharedModule.shakeWinManager(context(), scope, shakeWinRemoteConfig(), shakeWinFeedConfig());
        }
        return shakeWinManager;
    }

    @Override
    public synchronized AppServices appServices() {
        if (appServices == null) {
            appServices = new AppServices(context());
        }
        return appServices;
    }

    @Override
    public synchronized NetworkHelper networkHelper() {
        if (networkHelper == null) {
            networkHelper = new NetworkHelper(context());
        }
        return networkHelper;
    }

    @Override
    public synchronized ApexFootballService apexFootballService() {
        if (apexFootballService == null) {
            apexFootballService = footballModule.apexFootballService(context(), scope);
        }
        return apexFootballService;
    }

    @Override
    public synchronized AppClock clock() {
        if (clock == null) {
            clock = new AppClock();
        }
        return clock;
    }

    @Override
    public synchronized ForumOnboardingSource forumOnboardingSource() {
        if (forumOnboardingSource == null) {
            forumOnboardingSource = footballModule.forumOnboardingSource(context());
        }
        return forumOnboardingSource;
    }

    @Override
    public synchronized UrlFilter urlFilter() {
        if (urlFilter == null) {
            urlFilter = new UrlFilter(urlHandler.stages);
        }
        return urlFilter;
    }

    /** Null when Firebase is not set up in this process. */
    @Override
    public FirebaseCrashlytics crashlytics() {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @Override
    public synchronized ScopedRepositoryHolder scopedRepositories() {
        if (scopedRepositories == null) {
            scopedRepositories = new ScopedRepositoryHolder(scope::getCoroutineContext, new DataRepository<RepositoryState>());
        }
        return scopedRepositories;
    }

    @Override
    public synchronized UserStore userStore() {
        if (userStore == null) {
            userStore = new UserStore(context());
        }
        return userStore;
    }

    @Override
    public synchronized SyncService syncService() {
        if (syncService == null) {
            syncService = new SyncService(context());
        }
        return syncService;
    }

    @Override
    public synchronized UserSession userSession() {
        if (userSession == null) {
            userSession = new UserSession(userStore());
        }
        return userSession;
    }

    @Override
    public synchronized AppConfigs configs() {
        if (configs == null) {
            configs = new AppConfigs(context());
        }
        return configs;
    }

    @Override
    public synchronized AppFileStore fileStore() {
        if (fileStore == null) {
            fileStore = new AppFileStore(context());
        }
        return fileStore;
    }

    @Override
    public synchronized NewsApi newsApi() {
        if (newsApi == null) {
            newsApi = new NewsApi(App.okHttpClient());
        }
        return newsApi;
    }

    /**
     * The provider of one of the component's app-wide objects by its id (AdHelper.wrapFlow wraps one in a
     * caching provider). The ids number the objects that the component creates on first use and keeps, in
     * the order it declares them; another id has no object.
     */
    public static final class IndexedProvider implements ValueProvider<Object> {
        public final AppComponent component;
        public final int id;

        public IndexedProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public Object get() {
            switch (id) {
                case 0: return component.hintController();
                case 1: return component.dataStore();
                case 2: return component.analytics();
                case 3: return component.shakeWinRemoteConfig();
                case 4: return component.shakeWinFeedConfig();
                case 5: return component.shakeWinFloatingButtonState();
                case 6: return component.shakeWinManager();
                case 7: return component.appServices();
                case 8: return component.networkHelper();
                case 9: return component.apexFootballService();
                case 10: return component.clock();
                case 11: return component.forumOnboardingSource();
                case 12: return component.urlFilter();
                case 13: return component.scopedRepositories();
                case 14: return component.userStore();
                case 15: return component.syncService();
                case 16: return component.userSession();
                case 17: return component.configs();
                case 18: return component.fileStore();
                case 19: return component.newsApi();
                default: throw new AssertionError(id);
            }
        }
    }
}
