package unnamed

import android.content.pm.PackageManager
import com.facebook.internal.FeatureManager
import java.util.concurrent.atomic.AtomicBoolean

object BillingHelper {
    /**
     * init does nothing until this flag has been set to true.
     */
    val initialized = AtomicBoolean(false)

    /**
     * Once initialized, logs in-app purchases with IAP logging lib 2 when the billing library
     * supports it and the feature is enabled, and with the fallback logger otherwise.
     */
    @JvmStatic
    fun init() {
        // When CrashGuard has disabled this class, init skips everything.
        if (CrashGuard.isDisabled(BillingHelper::class.java)) return
        try {
            if (initialized.get()) {
                if (isBillingLibraryAvailable() &&
                    FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)
                ) {
                    // Use IAP logger lib 2 to auto log in-app purchases
                    com.facebook.appevents.iap.InAppPurchaseAutoLogger.startIapLogging(com.facebook.FacebookSdk.getApplicationContext())
                } else {
                    com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker.startIapLogging()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(BillingHelper::class.java, t)
        }
    }

    /**
     * Check if Google Play Billing Library is available or not.
     * It will be true only if Google Play Billing Library is available (version >= 2).
     */
    fun isBillingLibraryAvailable(): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        try {
            val context = com.facebook.FacebookSdk.getApplicationContext()
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
            // A missing metadata bundle throws NullPointerException, which the Exception handler
            // turns into false. A missing key also gives false.
            val versionName = applicationInfo.metaData.getString(
                "com.google.android.play.billingclient.version"
            ) ?: return false
            // Billing Library stores its version in app manifest with key "com.google.android.play.billingclient.version"
            return if (Integer.parseInt(
                    versionName.split(".", limit = 3)[0]
                ) >= 2
            ) {
                true
            } else false
        } catch (e: Exception) {
            return false
        } catch (t: Throwable) {
            // Errors that are not Exceptions are passed to CrashGuard, then the method returns
            // false.
            CrashGuard.handleThrowable(this, t)
        }
        return false
    }
}
