/*
 * Pairs a service id with a map of named boolean values.
 */
package unnamed

data class PredefinedUIDecision(
    @JvmField val serviceId: String,
    @JvmField val values: Map<String, Boolean>
) {
    companion object
}
