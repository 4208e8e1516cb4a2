package unnamed

import org.jetbrains.annotations.NotNull
import kotlin.Result

/**
 * Loads podcasts through the repository using the current podcast settings.
 */
class PodcastSettingsLoader(
    @NotNull val settingsAdapter: LazyProvider<LazyValue2<CachedRequest>>,
    @NotNull val podcastRepository: LazyProvider<PodcastRepository>,
) {

    /**
     * Returns the repository's [Result] for the given [appId], or a failure with a
     * "No settings" message when no settings are available.
     */
    suspend fun loadSettings(@NotNull appId: String): Result<Any?> {
        // Null settings give the failure result.
        val accId = settingsAdapter.get().value
        return if (accId != null) {
            podcastRepository.get().fetch(EpisodeRequest(accId, appId, null, false))
        } else {
            Result.failure(Exception("No settings"))
        }
    }
}
