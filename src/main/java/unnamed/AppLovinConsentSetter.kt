package unnamed

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings

class AppLovinConsentSetter(
    val logger: Logger3,
    val context: Context?
) :
    ConsentVendor(
        name = "App Lovin",
        logger = logger
    ) {

    val name: String = "App Lovin"

    override fun setConsent(consent: Boolean, doNotSellFlag: Boolean): Boolean {
        return try {
            // With the do-not-sell flag, consent is inverted: consent true sets do-not-sell false.
            if (doNotSellFlag) {
                AppLovinPrivacySettings.setDoNotSell(!consent, context)
            } else {
                AppLovinPrivacySettings.setHasUserConsent(consent, context)
            }
            true
        } catch (e: Exception) {
            // Returns false only when the SDK call throws, after reporting the error.
            reportError(e)
            false
        }
    }

    override fun vendorLogger(): Logger3 = logger

    override fun vendorName(): String = name

}
