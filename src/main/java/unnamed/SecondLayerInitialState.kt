/*
 * Holds an optional tab index and CCPA toggle value, both null by default.
 */
package unnamed

data class SecondLayerInitialState(
    val tabIndex: Int? = null,
    val ccpaToggleValue: Boolean? = null
) {
    override fun hashCode(): Int {
        // Null fields hash as 0, so two nulls give 0.
        return (ccpaToggleValue?.hashCode() ?: 0) * 31 + (tabIndex?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SecondLayerInitialState(ccpaToggleValue=$ccpaToggleValue, tabIndex=$tabIndex)"
    }
}
