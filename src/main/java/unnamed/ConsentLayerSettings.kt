/*
 * Holds the inputs for one consent layer: the SDK settings, which are also passed to the
 * ConsentLayer base, plus customization, controller id, categories, services, an enabled flag and
 * legal-basis translations.
 */
package unnamed

import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

class ConsentLayerSettings(
    val settings: UsercentricsSettings,
    val customization: LayerCustomization,
    val controllerId: String,
    val categories: List<UsercentricsCategory>,
    val services: List<ServiceEntry>,
    val isEnabled: Boolean,
    val translations: LegalBasisLocalization
) : ConsentLayer(settings) {
    companion object {
        /**
         * One value shared by every instance, kept in the companion rather than per object.
         */
        val defaultAlignment: HorizontalAlignment = HorizontalAlignment.LEFT
    }
}
