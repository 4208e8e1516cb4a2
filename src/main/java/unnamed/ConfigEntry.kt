/*
 * Keeps named config entries parsed from JSON in one registry shared across the process.
 * parseEntries walks each top-level key whose value is an object and reads that object's "k" and
 * "v" strings. When "k" is non-empty, it adds an entry holding the key, the "v" value and "k"
 * split on commas. The registry is a CopyOnWriteArraySet, so readers can iterate it while parsing
 * adds to it. Each getter checks CrashGuard first and returns null when CrashGuard reports a crash
 * or the read throws.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

class ConfigEntry(
    @JvmField val key: String,
    @JvmField val value: String,
    @JvmField val keys: List<String>
) {

    companion object {
        @JvmField
        val registry = CopyOnWriteArraySet<ConfigEntry>()

        @JvmStatic
        fun getRegistry(): CopyOnWriteArraySet<ConfigEntry>? {
            if (CrashGuard.isCrashing(ConfigEntry::class.java)) return null
            return try {
                registry
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(ConfigEntry::class.java, th)
                null
            }
        }
    }

    fun getKeysCopy(): ArrayList<String>? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        return try {
            // Returns a new list, so callers can change it without touching keys.
            ArrayList<String>(keys)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
            null
        }
    }

    fun getKey(): String? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        return try {
            key
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
            null
        }
    }

    class ConfigParser {
        companion object {
            @JvmStatic
            fun parseEntries(jsonObject: JSONObject) {
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next().toString()
                    // For example, {"k":"a,b","v":"x"} under key "n" becomes key "n", value "x"
                    // and keys [a, b]. Parts are not trimmed, and a value that is not a JSON
                    // object is skipped.
                    jsonObject.optJSONObject(key)?.let { optJSONObject ->
                        val optString = optJSONObject.optString("k")
                        val optString2 = optJSONObject.optString("v")
                        if (!(optString?.length == 0)) {
                            // ConfigEntry does not override equals, so the set compares entries by
                            // identity and parsing the same JSON again adds a second entry for
                            // each key.
                            ConfigEntry.getRegistry()!!.add(
                                ConfigEntry(
                                    key = key,
                                    value = optString2,
                                    keys = optString?.split(",") ?: emptyList()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
