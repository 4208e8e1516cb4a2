package unnamed

/**
 * What a feed is built from (FeedDependenciesProvider.get()): its session store, config, repository, the user,
 * cache, subscription, tag, rank, tracking, media and storage sources, the clock and the logger. The types
 * below are the ones that exist only for it.
 */
class FeedDependencies(
    @JvmField val sessionStore: SessionStore,
    @JvmField val configSource: ConfigSource,
    @JvmField val feedRepository: FeedRepository,
    @JvmField val userSource: UserSource,
    @JvmField val cacheSource: CacheSource,
    @JvmField val subscriptionSource: SubscriptionSource,
    @JvmField val tagSource: TagSource,
    @JvmField val rankSource: RankSource,
    @JvmField val trackingSource: TrackingSource,
    @JvmField val mediaSource: MediaSource,
    @JvmField val storageSource: StorageSource,
    @JvmField val clock: Clock,
    @JvmField val logger: Logger,
)

interface ConfigSource
interface UserSource
interface CacheSource
interface TagSource
interface RankSource
interface TrackingSource
interface MediaSource
interface StorageSource
interface Logger

/** Makes the feed's logger. */
interface LoggerModule {
    fun provideLogger(): Logger
}

/** The providers that FeedDependenciesProvider pulls each dependency from. */
interface SessionStoreProvider : Provider2
interface ConfigSourceProvider : Provider2
interface FeedRepositoryProvider : Provider2
interface UserSourceProvider : Provider2
interface CacheSourceProvider : Provider2
interface SubscriptionSourceProvider : Provider2
interface TagSourceProvider : Provider2
interface RankSourceProvider : Provider2
interface TrackingSourceProvider : Provider2
interface MediaSourceProvider : Provider2
interface StorageSourceProvider : Provider2
interface ClockProvider : Provider2

/** Provides the logger that its module makes. */
class LoggerProvider(@JvmField val module: LoggerModule) : Provider2 {
    override fun get(): Any = provideLogger(module)

    companion object {
        @JvmStatic
        fun provideLogger(module: LoggerModule): Logger = module.provideLogger()
    }
}
