package unnamed

import org.jetbrains.annotations.NotNull
import kotlin.Result

/**
 * Loads podcasts through the repository using the current podcast settings.
 */
class PodcastSettingsLoader(
    @NotNull val settingsAdapter: SettingsComponent.Adapter,
    @NotNull val podcastRepository: LazyProvider<PodcastRepository>,
) {

    /**
     * Returns the repository's [Result] for the given [appId], or a failure with a
     * "No settings" message when no settings are available.
     */
    suspend fun loadSettings(@NotNull appId: String): Result<Any?> {
        // Null settings give the failure result. A non-null value of another type throws at this
        // cast instead.
        val accId = settingsAdapter.get().settings as PodcastSettings?
        return if (accId != null) {
            podcastRepository.get().fetch(PodcastRequest(accId, appId))
        } else {
            Result.failure(Exception("No settings"))
        }
    }
}
