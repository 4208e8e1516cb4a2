package unnamed

/** A configuration change sent to a games fragment: the new dark mode or the new orientation. */
data class ChangeData(val kind: ChangeType, val darkMode: Boolean?, val orientation: Int?) {
    val type: ChangeType
        get() = kind
}
