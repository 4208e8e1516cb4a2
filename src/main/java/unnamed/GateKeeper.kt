/*
 * A named boolean flag, compared and copied by value as a data class.
 */
package unnamed

data class GateKeeper(val name: String, val value: Boolean)
