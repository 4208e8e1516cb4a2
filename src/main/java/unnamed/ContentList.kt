package unnamed

/**
 * A list of content entries that a view shows. An entry's refresh tells the list's observer which
 * position changed, so the view redraws that row.
 */
class ContentList {
    val entries = mutableListOf<Entry>()
    var observer: ((position: Int) -> Unit)? = null

    inner class Entry {
        fun refresh() {
            val position = entries.indexOf(this)
            if (position >= 0) observer?.invoke(position)
        }
    }
}
