/*
 * Sends one consent decision to the Chartboost SDK through its data-use consent API. A CCPA record
 * is used when isCcpa is set; otherwise both a GDPR and an LGPD record are sent. Any exception,
 * including a missing SDK class or a null context, goes to reportFailure and makes the result
 * false.
 */
package unnamed

import android.content.Context
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.CCPA
import com.chartboost.sdk.privacy.model.GDPR
import com.chartboost.sdk.privacy.model.LGPD

class ChartboostAdapter(
    override val logger: AdapterLogger,
    private val context: Context?,
) : ConsentVendor(
    adapterName = "Chartboost",
    logger = logger,
) {
    override val name: String = "Chartboost"

    override fun setConsent(
        isGranted: Boolean,
        isCcpa: Boolean
    ): Boolean {
        return try {
            // Checks for the SDK class first, so an app built without Chartboost reaches the catch
            // here and returns false.
            Class.forName("com.chartboost.sdk.Chartboost")
            context!!.run {
                if (isCcpa) {
                    setCcpaConsent(isGranted)
                } else {
                    setGdprConsent(isGranted)
                    setLgpdConsent(isGranted)
                }
            }
            true
        } catch (e: Exception) {
            reportFailure(e)
            false
        }
    }

    private companion object {
        private fun Context.setCcpaConsent(isGranted: Boolean) {
            val consent = if (isGranted) CCPA.CCPA_CONSENT.OPT_IN_SALE else CCPA.CCPA_CONSENT.OPT_OUT_SALE
            Chartboost.addDataUseConsent(this, CCPA(consent))
        }

        private fun Context.setGdprConsent(isGranted: Boolean) {
            // Granted maps to the behavioral value and refused to non-behavioral, while LGPD takes
            // the boolean directly.
            val consent = if (isGranted) GDPR.GDPR_CONSENT.BEHAVIORAL else GDPR.GDPR_CONSENT.NON_BEHAVIORAL
            Chartboost.addDataUseConsent(this, GDPR(consent))
        }

        private fun Context.setLgpdConsent(isGranted: Boolean) {
            Chartboost.addDataUseConsent(this, LGPD(isGranted))
        }
    }
}
