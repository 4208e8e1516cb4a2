package unnamed

import com.facebook.FacebookSdk
import com.facebook.appevents.aam.MetadataRule
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the rules delivered with the app settings and stores them in [MetadataRule].
 */
object FacebookRulesFetcher {
    @JvmField
    var initialized = false

    /**
     * Fetch rules
     *
     * The rules are read from the app settings; the stored rules are replaced by the parsed ones.
     */
    fun fetchRules() {
        // When CrashGuard says to skip, nothing is read. Any Throwable below goes to CrashGuard
        // instead of propagating.
        if (CrashGuard.shouldSkip(this)) {
            return
        }
        try {
            val facebookDialog = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            // With no settings or no rules, the stored rules are left untouched.
            if (facebookDialog == null) {
                return
            }
            val rulesForRedaction = facebookDialog.rawAamRules
            if (rulesForRedaction == null) {
                return
            }
            try {
                // Cleared before parsing, so malformed JSON leaves the registry empty rather than
                // keeping the old rules (MetadataRule.updateRules clears, then parses).
                MetadataRule.updateRules(rulesForRedaction)
            } catch (e: JSONException) {
                // Malformed rules are ignored
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }
}
