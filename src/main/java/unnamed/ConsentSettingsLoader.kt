/*
 * Builds a Settings value from two sources. settingsService is loaded and translationService
 * fetches the localization, their stored results are read back, and settingsMapper combines them.
 * The order matters because each getter is read only after its load or fetch call has returned.
 */
package unnamed

import com.usercentrics.sdk.core.settings.SettingsInitializationParameters
import kotlin.coroutines.cancellation.CancellationException

class ConsentSettingsLoader(
    val settingsService: SettingsService,
    val translationService: LegalBasisSource,
    val settingsMapper: SettingsMapper,
    val cacheBypassResolver: CacheBypassResolver
) {
    /**
     * Loads settings and localization, then maps both. Any exception other than cancellation becomes a failure wrapping
     * the cause, including the !! checks when either getter returns null.
     */
    suspend fun fetchSettings(parameters: SettingsInitializationParameters): Result<Settings> {
        return try {
            settingsService.loadSettings(parameters)
            // The resolver's answer is decided per call and passed as the fetch's second argument.
            translationService.fetchLocalization(parameters.c, cacheBypassResolver.shouldBypassCache())
            val settingsResult = settingsService.getSettings()!!
            val localizationResult = translationService.getLocalization()!!
            Result.success(
                settingsMapper.map(
                    settingsResult.settings,
                    settingsResult.services,
                    localizationResult,
                    parameters.d
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // wrapped as a settings failure.
            throw e
        } catch (e: Exception) {
            Result.failure(MessageException("Something went wrong while fetching the settings.", e))
        }
    }
}
