/*
 * Holds optional style overrides for text, backgrounds, links, tabs, borders, fonts, logo and
 * window behaviour; every field defaults to null, so an instance can set only some of them.
 */
package unnamed

data class GeneralStyleSettings(
    val textColor: Int? = null,
    val layerBackgroundColor: Int? = null,
    val layerBackgroundSecondaryColor: Int? = null,
    val linkColor: Int? = null,
    val tabColor: Int? = null,

    val bordersColor: Int? = null,
    val toggleStyleSettings: Any? = null,
    val font: Any? = null,
    val logo: ImageModel? = null,
    val links: LinksStyle? = null,
    val disableSystemBackButton: Boolean? = null,
    val statusBarColor: Int? = null,
    val windowFullscreen: Boolean? = null,
)
