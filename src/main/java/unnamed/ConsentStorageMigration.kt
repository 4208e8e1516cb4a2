/*
 * Storage migration that moves stored consent settings and TCF data under keys suffixed with the
 * rule set id. The id is read from the stored settings JSON. The TCF step runs only when the
 * settings step returns an id. It rebuilds the TCF entry with the additional consent string from
 * the default preferences. Each step writes the new key before deleting the old one.
 */
package unnamed

import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Migrates legacy stored settings and [StorageTCF] to storage keys scoped by the rule set id.
 */
class ConsentStorageMigration(
    storageHolder: StorageHolder,
    version: Int,
) : StorageMigration(storageHolder, version) {

    public override fun migrateStoredConsent() {
        val ruleSetId = migrateStorageConsent()
        if (ruleSetId != null) {
            migrateStorageTCF(ruleSetId)
        }
    }

    private fun migrateStorageConsent(): String? {
        /**
         * Moving stored settings to a key using the RuleSetId
         * Before: "settings"
         * After:  "settings-{ruleSetId}"
         */
        val storage = storageHolder.storage
        // Missing or blank settings end the migration with null, so the TCF step is skipped as
        // well.
        val storedSettings = storage.getString(
            KEY_SETTINGS,
            null,
        )?.takeIf { it.isNotBlank() } ?: return null

        // The id comes from the top-level "id" field. A missing field gives null, and text that is
        // not valid JSON makes the decode throw.
        val ruleSetId = JsonParser.json
            .decodeFromString<JsonObject>(storedSettings)
            .get("id")
            ?.jsonPrimitive
            ?.content

        if (ruleSetId.isNullOrBlank()) {
            return null
        }

        // The settings are written under the new key before the old key is deleted, so they are
        // never absent from both.
        storage.put("${KEY_SETTINGS}-${ruleSetId}", storedSettings)
        storage.delete(KEY_SETTINGS)
        return ruleSetId
    }

    private fun migrateStorageTCF(ruleSetId: String) {
        /**
         * Migrating TCF columns to keys using the RuleSetId.
         * Before: "tcf":"StorageTCF"
         * After:  "tcf-{ruleSetId}":"StorageTCF", "actual_tcf":"{ruleSetId}"
         */
        val storage = storageHolder.storage
        val oldGdpr = storage.getString(
            KEY_TCF,
            null,
        )?.takeIf { it.isNotBlank() } ?: return

        // Falls back to an empty string when the preference is absent.
        val tcfAddtlConsent = storageHolder.defaultPreferences.getString("IABTCF_AddtlConsent", "")
        val decodedTCF = JsonParser.json.decodeFromString<StorageTCF>(oldGdpr)
        // tcString and the vendor map are kept from the old entry. Only the additional consent
        // value comes from the preferences.
        val newGdpr = StorageTCF(decodedTCF.tcString, decodedTCF.vendorsDisclosedMap, tcfAddtlConsent)

        storage.put("${KEY_TCF}-${ruleSetId}", JsonParser.json.encodeToString(newGdpr))
        storage.put("actual_tcf", ruleSetId)
        storage.delete(KEY_TCF)
    }

    companion object {
        private const val KEY_SETTINGS: String = "settings"
        private const val KEY_TCF: String = "tcf"
    }
}
