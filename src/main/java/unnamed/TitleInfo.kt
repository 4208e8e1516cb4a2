/*
 * Holds a title together with its description and has no behaviour.
 */
package unnamed

class TitleInfo(
    val titleDescription: String,
    val title: String,
) {
}
