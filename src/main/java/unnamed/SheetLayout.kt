package unnamed

/** How a bottom sheet is laid out. */
enum class SheetLayout {
    SHEET,
    FULL,
    POPUP_CENTER,
    POPUP_BOTTOM
}
