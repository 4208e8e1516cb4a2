/*
 * Pairs a title string with one content block, both held in read-only fields.
 */
package unnamed

class TitledContent(val title: String, val content: ContentBlock)
