/*
 * Loads podcast category info for a path, using the value from settingsAdapter as the uuid; when
 * that value is null it returns a failed Result without calling podcastRepository.
 */
package unnamed

import com.opera.android.podcast.model.PodcastCategory
import kotlin.Result

class PodcastSettingsLookup(
    private val settingsAdapter: LazyProvider<LazyValue2<CachedRequest>>,
    private val podcastRepository: LazyProvider<PodcastRepository>,
) {
    suspend fun loadSettingsFor(path: String): Result<PodcastCategory> {
        val uuid = settingsAdapter.get().value
            ?: return Result.failure(Exception("No settings"))
        return podcastRepository.get().loadCategoryInfo(CategoryInfoParameters(uuid, path))
    }
}
