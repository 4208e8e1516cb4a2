package unnamed

/** A sheet that ViewTreeOwnerFunction2's hideSheet collapses. */
interface HideSheetTarget {
    fun setExpanded(expanded: Boolean)
}
