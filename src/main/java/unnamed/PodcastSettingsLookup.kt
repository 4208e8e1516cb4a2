package unnamed

import kotlin.Result

class PodcastSettingsLookup(
    private val settingsAdapter: AppComponent.Provider,
    private val podcastRepository: LazyProvider<PodcastRepository>,
) {
    /**
     * Returns a failure without calling the repository when the settings value is null.
     */
    suspend fun loadSettingsFor(path: String): Result<Any?> {
        val uuid = (settingsAdapter.get() as LazyValue2).value as CachedRequest?
            ?: return Result.failure(Exception("No settings"))
        return podcastRepository.get().loadCategoryInfo(CategoryInfoParameters(uuid, path))
    }
}
