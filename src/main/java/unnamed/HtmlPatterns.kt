package unnamed

import java.util.regex.Pattern

/**
 * The places in an HTML document where a script can go, and the insertion at the first such place
 * that does not lie inside an HTML comment.
 */
object HtmlPatterns {
    @JvmField
    val headOpen: Pattern = Pattern.compile("<head\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    @JvmField
    val headClose: Pattern = Pattern.compile("</head\\s*>", Pattern.CASE_INSENSITIVE)
    @JvmField
    val bodyOpen: Pattern = Pattern.compile("<body\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    @JvmField
    val bodyClose: Pattern = Pattern.compile("</body\\s*>", Pattern.CASE_INSENSITIVE)
    @JvmField
    val htmlOpen: Pattern = Pattern.compile("<html\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    @JvmField
    val htmlClose: Pattern = Pattern.compile("</html\\s*>", Pattern.CASE_INSENSITIVE)
    @JvmField
    val anyTag: Pattern = Pattern.compile("<[a-zA-Z!][^>]*>")

    /** Puts js right after the first match outside comments; false when there is none. */
    @JvmStatic
    fun insertAfterMatch(
        html: String,
        buffer: StringBuilder,
        insertionPattern: Pattern,
        js: String,
        comments: Array<IntArray>,
    ): Boolean = insert(html, buffer, insertionPattern, js, comments, after = true)

    /** Puts js right before the first match outside comments; false when there is none. */
    @JvmStatic
    fun insertBeforeMatch(
        html: String,
        buffer: StringBuilder,
        insertionPattern: Pattern,
        js: String,
        comments: Array<IntArray>,
    ): Boolean = insert(html, buffer, insertionPattern, js, comments, after = false)

    private fun insert(
        html: String,
        buffer: StringBuilder,
        pattern: Pattern,
        js: String,
        comments: Array<IntArray>,
        after: Boolean,
    ): Boolean {
        val matcher = pattern.matcher(html)
        while (matcher.find()) {
            val start = matcher.start()
            // A match that starts inside a comment [start, end] is not a real tag.
            if (comments.any { start >= it[0] && start <= it[1] }) continue
            val at = if (after) matcher.end() else start
            buffer.setLength(0)
            buffer.append(html, 0, at).append(js).append(html, at, html.length)
            return true
        }
        return false
    }
}
