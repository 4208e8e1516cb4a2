/*
 * Holds the current settings model in memory and answers consent, CCPA and vendor queries from it.
 * loadSettings fetches a new model through the loader and replaces the old one, while
 * updateSettings sets the model directly.
 */
package unnamed

import com.usercentrics.sdk.core.settings.SettingsInitializationParameters

/**
 * Repository for managing and retrieving the SDK's settings state
 */
class SettingsRepository(
    /**
     * The facade for fetching settings
     */
    val settingsFacade: ConsentSettingsLoader,

    val generatorIds: HashProvider,
) : SettingsStore {

    /**
     * Starts as an empty SettingsModel, so queries made before the first load or update read its
     * defaults. Only this class can reassign it.
     */
    override var settings: SettingsModel = SettingsModel()
        private set

    override fun isConsentRequired(): Boolean {
        // When vendor settings are missing, consent counts as not required.
        return settings.vendorSettings?.consentRequired ?: false
    }

    override fun isCustomizationEnabled(): Boolean {
        return settings.customizationEnabled
    }

    override fun isCcpaEnabled(): Boolean {
        return settings.ccpa?.h ?: false
    }

    override fun getCcpaOptOut(): Boolean? {
        return settings.ccpa?.l
    }

    override fun getVendorIds(): List<Int> {
        // Without vendor settings this returns an empty list.
        return settings.vendorSettings?.vendorIds ?: emptyList()
    }

    override fun updateSettings(settings: SettingsModel) {
        this.settings = settings
    }

    override suspend fun loadSettings(parameters: SettingsInitializationParameters): Result<Unit> {
        // A failed or null fetch returns a failure carrying SettingsLoadException and leaves the
        // current settings unchanged. On success, a copy of the fetched model is stored.
        val settingsModel = settingsFacade.fetchSettings(parameters).getOrNull() // suspending
            ?: return Result.failure(SettingsLoadException())
        settings = settingsModel.copy()
        return Result.success(Unit)
    }
}
