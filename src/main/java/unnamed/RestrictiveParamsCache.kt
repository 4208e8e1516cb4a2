/*
 * Holds per-event restrictive parameter rules parsed from the app settings fetched through the
 * Facebook SDK, and looks up a parameter's value for an event name. loadRestrictiveParams refills
 * rules and processEventNames from a JSON object whose top-level keys are event names, and
 * getRestrictiveParam scans a copy of rules. Both methods return early while CrashGuard reports
 * this object as crashing. They ignore Exceptions and pass other Throwables to CrashGuard.
 */
package unnamed

import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParamsCache {
    @JvmField
    var enabled = false
    @JvmField
    val rules = ArrayList<RestrictiveRule>()
    @JvmField
    val processEventNames = CopyOnWriteArraySet<String?>()

    class RestrictiveRule(var eventName: String, var restrictiveParams: HashMap<String, String>)

    fun getRestrictiveParam(eventName: String?, paramKey: String?): String? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        try {
            // Scans a copy, so a reload that clears or refills rules does not change the list
            // being iterated.
            val rulesClone = ArrayList<RestrictiveRule>(rules)
            for (rule in rulesClone) {
                if (rule != null && eventName == rule.eventName) {
                    for (key in rule.restrictiveParams.keys) {
                        if (paramKey == key) {
                            return rule.restrictiveParams[key]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            /*no op*/
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
        return null
    }

    fun loadRestrictiveParams() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val appId: String = com.facebook.FacebookSdk.getApplicationId()
            val settings = com.facebook.internal.FetchedAppSettingsManager.queryAppSettings(appId, false) ?: return
            val restrictiveParamsStr = settings.restrictiveDataSetting
            if (restrictiveParamsStr == null || restrictiveParamsStr.length == 0) {
                return
            }
            val restrictiveParamsJSON = JSONObject(restrictiveParamsStr)
            // Cleared only after the string has parsed, so a missing, empty or malformed setting
            // leaves the previous rules in place.
            rules.clear()
            processEventNames.clear()
            val keys = restrictiveParamsJSON.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val restrictiveParamJSON = restrictiveParamsJSON.getJSONObject(key) ?: continue
                val restrictiveParams = restrictiveParamJSON.optJSONObject("restrictive_param")
                var rule = RestrictiveRule(key, HashMap<String, String>())
                // An event without restrictive_param gets no rule but can still be listed. For
                // example, {"purchase":{"process_event_name":"x"}} adds purchase to
                // processEventNames only.
                if (restrictiveParams != null) {
                    rule.restrictiveParams = HashMap(com.facebook.internal.Utility.convertJSONObjectToStringMap(restrictiveParams))
                    rules.add(rule)
                }
                if (restrictiveParamJSON.has("process_event_name")) {
                    processEventNames.add(key)
                }
            }
        } catch (e: Exception) {
            /*no op*/
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }
}
