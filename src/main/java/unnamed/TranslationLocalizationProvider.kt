package unnamed

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

/** TranslationLocalizationProvider is a simple wrapper which provides [LegalBasisLocalization] to the consumer */
internal class TranslationLocalizationProvider(private val translationRepository: TranslationRepository) :
    LegalBasisSource {

    /**
     * This stays null until fetchLocalization has completed at least once.
     */
    override var localization: LegalBasisLocalization? = null
        private set

    /**
     * Each call replaces the previous localization. reload is passed to the repository unchanged.
     */
    override suspend fun fetchLocalization(locale: String, reload: Boolean) {
        localization = translationRepository.loadLocalization(locale, reload)
    }
}
