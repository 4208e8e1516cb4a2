/*
 * Saves a UiVariant's name under "ui_variant" and reads it back once. loadVariant removes the key
 * before converting the name back to the enum.
 */
package unnamed

internal class UiVariantStore(
    private val classLocator: ClassLocator,
    private val keyValueStorage: KeyValueStorage
) : UiVariantStorage {

    /**
     * Tests whether a class exists by its name, looked up through classLocator.
     */
    override val isPredefinedUiAvailable: Boolean
        get() = classLocator.hasClass("com.usercentrics.sdk.bridge.UCPredefinedUIFlag") || classLocator.hasClass(
            "com.usercentrics.sdk.bridge.UCPredefinedUIFlag"
        )

    override fun saveVariant(variant: UiVariant) {
        keyValueStorage.setString("ui_variant", variant.name)
    }

    /**
     * The key is removed before valueOf runs, so a stored name that valueOf rejects with
     * IllegalArgumentException is still cleared.
     */
    override fun loadVariant() =
        keyValueStorage.getString("ui_variant", null)?.normalizeOrNull()?.let { variant ->
            keyValueStorage.removeKey("ui_variant")
            UiVariant.valueOf(variant)
        }
}
