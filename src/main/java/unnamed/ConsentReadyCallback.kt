package unnamed

import com.opera.android.consent.ConsentManager
import com.usercentrics.sdk.UsercentricsServiceConsent

/** Consent SDK listener: later consent updates replace the manager's service list (kind 0, the only one created). */
class ConsentReadyCallback(private val manager: ConsentManager, private val kind: Int) : (List<UsercentricsServiceConsent>) -> Unit {
    override fun invoke(consents: List<UsercentricsServiceConsent>) {
        manager.services.setValue(consents)
    }
}
