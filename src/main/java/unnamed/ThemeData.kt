/*
 * Holds a fixed set of theme values for the consent UI.
 */
package unnamed

data class ThemeData(
    val colorPalette: ColorPalette,
    val fonts: FontSet,
    val toggleTheme: ToggleTheme?,
    val buttonTheme: ButtonTheme,
    val bannerCornerRadius: Int
) {
    companion object {
    }

    /**
     * Replaces the generated text so that it starts with "UCThemeData(" and lists all five fields,
     * ending for example with "bannerCornerRadius=8)".
     */
    override fun toString(): String {
        val theme = this
        val sb = StringBuilder()
        sb.append("UCThemeData(colorPalette=")
        sb.append(theme.colorPalette)
        sb.append(", fonts=")
        sb.append(theme.fonts)
        sb.append(", toggleTheme=")
        sb.append(theme.toggleTheme)
        sb.append(", buttonTheme=")
        sb.append(theme.buttonTheme)
        sb.append(", bannerCornerRadius=")
        sb.append(theme.bannerCornerRadius)
        sb.append(')')
        return sb.toString()
    }
}
