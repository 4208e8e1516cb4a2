/*
 * Assembles a FeedDependencies object on each get call. It pulls one value from each of twelve
 * providers and makes a logger from the logger provider's module. These go to the constructor in
 * the same order the fields are declared. Nothing is cached here, so repeated calls ask every
 * provider again and return a new object each time.
 */
package unnamed;

public final class FeedDependenciesProvider implements Provider2 {

    /**
     * Twelve providers are asked through get; the logger provider only lends its module.
     */
    public final SessionStoreProvider sessionStore;
    public final ConfigSourceProvider configSource;
    public final FeedRepositoryProvider feedRepository;
    public final UserSourceProvider userProvider;
    public final CacheSourceProvider cacheProvider;
    public final SubscriptionSourceProvider subscriptionProvider;
    public final TagSourceProvider tagProvider;
    public final RankSourceProvider rankProvider;
    public final TrackingSourceProvider trackingProvider;
    public final MediaSourceProvider mediaProvider;
    public final StorageSourceProvider storageProvider;
    public final ClockProvider clockProvider;
    public final LoggerProvider loggerProvider;

    /**
     * Only stores the providers; none is called until get runs.
     */
    public FeedDependenciesProvider(
            SessionStoreProvider sessionStore,
            ConfigSourceProvider configSource,
            FeedRepositoryProvider feedRepository,
            UserSourceProvider userProvider,
            CacheSourceProvider cacheProvider,
            SubscriptionSourceProvider subscriptionProvider,
            TagSourceProvider tagProvider,
            RankSourceProvider rankProvider,
            TrackingSourceProvider trackingProvider,
            MediaSourceProvider mediaProvider,
            StorageSourceProvider storageProvider,
            ClockProvider clockProvider,
            LoggerProvider loggerProvider
    ) {
        this.sessionStore = sessionStore;
        this.configSource = configSource;
        this.feedRepository = feedRepository;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.tagProvider = tagProvider;
        this.rankProvider = rankProvider;
        this.trackingProvider = trackingProvider;
        this.mediaProvider = mediaProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Each result is cast to its expected type. A provider returning another type throws
        // ClassCastException at this point, before any later provider is asked.
        SessionStore session = (SessionStore) sessionStore.get();

        ConfigSource config = (ConfigSource) configSource.get();

        FeedRepository feedRepository = (FeedRepository) this.feedRepository.get();

        UserSource userProvider = (UserSource) this.userProvider.get();

        CacheSource cacheProvider = (CacheSource) this.cacheProvider.get();

        SubscriptionSource subscriptionProvider = (SubscriptionSource) this.subscriptionProvider.get();

        TagSource tagProvider = (TagSource) this.tagProvider.get();

        RankSource rankProvider = (RankSource) this.rankProvider.get();

        TrackingSource trackingProvider = (TrackingSource) this.trackingProvider.get();

        MediaSource mediaProvider = (MediaSource) this.mediaProvider.get();

        StorageSource storageProvider = (StorageSource) this.storageProvider.get();

        Clock clockProvider = (Clock) this.clockProvider.get();

        // The logger does not come through get: the static provideLogger receives the logger
        // provider's module.
        Logger logger = LoggerProvider.provideLogger(loggerProvider.module);

        // The logger goes last, after the twelve provider values in field order.
        return new FeedDependencies(
                session,
                    config,
                feedRepository,
                    userProvider,
                cacheProvider,
                    subscriptionProvider,
                tagProvider,
                    rankProvider,
                trackingProvider,
                    mediaProvider,
                storageProvider,
                    clockProvider,
                logger
        );
    }
}
