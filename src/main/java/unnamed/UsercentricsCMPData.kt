/*
 * Immutable bundle of Usercentrics consent data: settings, services, legal-basis texts, consent
 * mode and user location.
 */
package unnamed

import com.usercentrics.sdk.ConsentMode
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

data class UsercentricsCMPData(
    val settings: UsercentricsSettings,
    val services: List<UsercentricsService>,
    val legalBasis: LegalBasisLocalization,
    val activeVariant: ConsentMode,
    val userLocation: UsercentricsLocation
) {
    /**
     * A null category list becomes empty, computed once at construction. Being declared in the
     * body, it is left out of equals, hashCode, copy and componentN.
     */
    val categories: List<UsercentricsCategory> = settings.categories ?: emptyList()
}
