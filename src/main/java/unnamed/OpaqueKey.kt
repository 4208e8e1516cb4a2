/*
 * Wraps one string key, with value equality from the data class.
 */
package unnamed

data class OpaqueKey(val key: String)
