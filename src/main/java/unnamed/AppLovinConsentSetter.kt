/*
 * Pushes one consent decision into the AppLovin SDK's privacy settings and returns whether that
 * worked. Any exception is passed to reportFailure and becomes false.
 */
package unnamed

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings

class AppLovinConsentSetter(
    override val logger: AdapterLogger,
    val context: Context?
) :
    ConsentVendor(
        adapterName = "App Lovin",
        logger = logger
    ) {

    override val name: String = "App Lovin"

    override fun setConsent(consent: Boolean, doNotSellFlag: Boolean): Boolean {
        return try {
            // With the do-not-sell flag set, consent is stored inverted: consent = true stores
            // doNotSell = false. Without the flag, it is stored as user consent.
            if (doNotSellFlag) {
                AppLovinPrivacySettings.setDoNotSell(!consent, context)
            } else {
                AppLovinPrivacySettings.setHasUserConsent(consent, context)
            }
            true
        } catch (e: Exception) {
            reportFailure(e)
            false
        }
    }

    fun vendorLogger(): AdapterLogger = logger

    fun vendorName(): String = name

}
