package unnamed

/** A small persistent key-value store for consent data; the app backs it with SharedPreferences. */
interface KeyValueStorage {
    fun hasKey(key: String): Boolean
    fun getString(key: String, default: String?): String?
    fun setString(key: String, value: String)
    fun setInt(value: Int, key: String)
    fun removeKey(key: String)
    fun getStorageVersion(default: Int): Int
    fun getSettingsEntries(): Map<String, Any?>
    fun putAll(values: Map<String, Any>)
    fun removePrefixedExcept(pattern: String, values: Set<String>)
    fun removeAllExcept(exceptions: List<String>)
}
