/*
 * Runs as a consent storage migration. It reads the display language from the stored settings
 * JSON, then walks the first top-level folder in fileStorage and rewrites the first key of each
 * subfolder. Known folders are relocated into a language-suffixed folder, and the rest are
 * re-keyed in place. Any missing piece ends the migration early without changes, while any
 * exception clears all file storage.
 */
package unnamed

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class TranslationsPreloader(
    storageHolder: StorageHolder,
    jsonParser: JsonParser2,
    private val fileStorage: ConsentStorage,
) : ConsentMigrationBase(storageHolder, 8) {
    private val knownFolders = listOf("settings", "aggregator", "translations", "tcf-declarations")

    override fun migrate() {
        try {
            val storedValues = storageHolder.settingsStorage.readAll()
            if (storedValues.isEmpty()) return
            // Only the first stored entry is used. A value that is not a String throws here and,
            // like invalid JSON or a non-primitive language value, ends in clearAll below.
            val storedSettings = storedValues.entries.first().value as String

            if (storedSettings.isBlank()) return
            val displayLanguage = JsonSupport.json
                .decodeFromString<JsonObject>(storedSettings)["language"]
                ?.let { it.jsonPrimitive.content }

            if (displayLanguage.isNullOrBlank()) return

            val topLevelFolders = fileStorage.listKeys("")?.takeIf { it.isNotEmpty() } ?: return
            val topFolder = topLevelFolders.first()

            val subFolders = fileStorage.listKeys(topFolder)?.takeIf { it.isNotEmpty() } ?: return

            for (subFolder in subFolders) {
                if (subFolder in knownFolders) {
                    relocateLanguageFolder(
                        folderPath = "$topFolder/$subFolder",
                        targetLanguage = displayLanguage
                    )
                } else {
                    copyLanguageFolder(folderPath = "$topFolder/$subFolder")
                }
            }
        } catch (e: Exception) {
            fileStorage.clearAll()
        }
    }

    private fun relocateLanguageFolder(folderPath: String, targetLanguage: String) {
        val langKeys = fileStorage.listKeys(folderPath)?.takeIf { it.isNotEmpty() } ?: return

        val langFolderName = langKeys.first()
        val destFolder = folderPath
        // For folder root/settings and language de this gives root/settings-de, and a first key en
        // maps root/settings/en to root/settings-de/en plus the token suffix.
        val destFolderLang = "$destFolder-$targetLanguage"

        val key = "$destFolder/$langFolderName"
        val newKey = "$destFolderLang/$langFolderName${Companion.createTokenSuffix()}"

        fileStorage.markSent(destFolderLang)
        fileStorage.putString(key, newKey)
        fileStorage.markRead(folderPath)
    }

    private fun copyLanguageFolder(folderPath: String) {
        val enKeys = fileStorage.listKeys(folderPath)?.takeIf { it.isNotEmpty() } ?: return

        val enFolderName = enKeys.firstOrNull() ?: return

        val key = "$folderPath/$enFolderName"
        // Unlike relocateLanguageFolder, the suffixed name stays in the same folder.
        val newKey = "$folderPath/$enFolderName${Companion.createTokenSuffix()}"

        fileStorage.putString(key, newKey)
        fileStorage.remove(key)
    }

    companion object {
        @JvmStatic
        fun createTokenSuffix(): String {
            // The suffix is the literal @#$ followed by whatever DateBuilder builds after add(13,
            // 1800).
            return "@#$" + DateBuilder().add(13, 1800).build()
        }
    }

}
