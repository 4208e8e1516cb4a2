/*
 * Holds a bottom sheet's layout and its header, footer and content settings, naming SHEET as the
 * default layout.
 */
package unnamed

class BottomSheetConfig(
    val layout: SheetLayout,
    val headerSettings: HeaderSettings,
    val footerSettings: FooterSettings,
    val contentSettings: List<*>
) {
    companion object {
        val DEFAULT_LAYOUT  = SheetLayout.SHEET
    }
}
