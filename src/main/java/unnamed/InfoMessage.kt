/*
 * Holds an icon resource id, header and text; toString labels it Info.
 */
package unnamed

data class InfoMessage(
    val iconResourceId: Int,
    val header: String,
    val text: String,
) {
    override fun toString(): String =
        "Info(iconResourceId=$iconResourceId, header=$header, text=$text)"
}
