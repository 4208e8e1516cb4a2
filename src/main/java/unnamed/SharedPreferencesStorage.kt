/*
 * Implements KeyValueStorage on one SharedPreferences instance. Each single write opens its own
 * editor and finishes with apply, which updates memory at once and writes to disk in the
 * background. The bulk methods put all their changes in one editor and apply them once.
 */
package unnamed

import android.content.SharedPreferences

internal class SharedPreferencesStorage(
    private val sharedPreferences: SharedPreferences
) : KeyValueStorage {
    override fun hasKey(key: String) = sharedPreferences.contains(key)

    override fun getString(key: String, default: String?): String? =
        sharedPreferences.getString(key, default)

    override fun setString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * The argument order (value, key) is the reverse of setString's.
     */
    override fun setInt(value: Int, key: String) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    override fun removeKey(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun getStorageVersion(default: Int) =
        sharedPreferences.getInt("storage_version", default)

    /**
     * Keeps only keys that start with "settings-" and hold String values, and returns them in a
     * new LinkedHashMap.
     */
    override fun getSettingsEntries() =
        sharedPreferences.all.filter { (key, value) ->
            key.startsWith("settings-") && value is String
        }.toMap(LinkedHashMap())

    /**
     * Values that are neither String nor Int are skipped without error.
     */
    override fun putAll(values: Map<String, Any>) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        values.forEach { (key, value) ->
            when (value) {
                is String -> sharedPreferencesEditor.putString(key, value)
                is Int -> sharedPreferencesEditor.putInt(key, value)
            }
        }
        sharedPreferencesEditor.apply()
    }

    /**
     * A key is removed if it starts with pattern and the rest of the key is not in values. For
     * pattern "a-" and values {"x"}: "a-x" stays, "a-y" goes, and "b-y" is not touched.
     */
    override fun removePrefixedExcept(pattern: String, values: Set<String>) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferences.all.keys.forEach { key ->
            if (key.startsWith(pattern) && !values.contains(key.removePrefix(pattern))) {
                sharedPreferencesEditor.remove(key)
            }
        }
        sharedPreferencesEditor.apply()
    }

    /**
     * Exceptions are compared as whole keys, so an empty list removes every key.
     */
    override fun removeAllExcept(exceptions: List<String>) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferences.all.keys.forEach { key ->
            if (!exceptions.contains(key)) {
                sharedPreferencesEditor.remove(key)
            }
        }
        sharedPreferencesEditor.apply()
    }
}
