package unnamed

/** A link that a tapped notification or card resolved to, to be opened in the browser. */
class LinkTarget {
    var url: String = ""
}
