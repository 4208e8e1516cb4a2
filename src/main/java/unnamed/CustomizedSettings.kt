/*
 * Bundles settings with their layout customization and labels, and offers left alignment as the
 * shared default position.
 */
package unnamed

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

class CustomizedSettings(
    @JvmField val settings: UsercentricsSettings,
    @JvmField val customization: LayoutCustomization,
    @JvmField val labels: SettingsLabels
) {

    companion object {
        @JvmField
        val DEFAULT_POSITION: TextAlignment = TextAlignment.LEFT
    }
}
