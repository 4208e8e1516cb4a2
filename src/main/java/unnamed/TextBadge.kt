/*
 * Holds a badge's text, its background as a String and its text color as an Int.
 */
package unnamed

class TextBadge(val text: String, val background: String, val textColor: Int)
