/*
 * Turns Crashlytics collection on or off from one consent flag, whatever isCcpa says. Any
 * exception goes to reportFailure and yields false.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsAdapter(
  override val logger: AdapterLogger
) : ConsentVendor(
  adapterName = "Crashlytics",
  logger = logger,
) {
  override val name: String = "Crashlytics"

  override fun setConsent(
    isGranted: Boolean,
    isCcpa: Boolean
  ): Boolean {
    return try {
      val crashlytics = FirebaseCrashlytics.getInstance()
      crashlytics.setCrashlyticsCollectionEnabled(isGranted)
      true
    } catch (e: Exception) {
      reportFailure(e)
      false
    }
  }
}
