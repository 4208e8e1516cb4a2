/*
 * Resolves language data through the language service, then reads the language code, location and
 * resolved flag into one Result. Any exception is returned as a failure instead of being thrown.
 */
package unnamed

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

class LocationFetcher(
    val languageService: LanguageService
) : LocationRepository {

    override suspend fun fetch(
        id: String,
        version: String,
        language: String,
        force: Boolean
    ): Result<LocationTriple<String, UsercentricsLocation, Boolean>> {
        return try {
            languageService.resolve(id, version, language, force)
            // These non-null assertions throw when resolution left a value unset, and the catch
            // below turns that into a failure.
            val languageCode = languageService.currentLanguage()!!
            val location: UsercentricsLocation = languageService.location()!!
            val resolved = languageService.isResolved()
            Result.success(LocationTriple(languageCode, location, resolved))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
