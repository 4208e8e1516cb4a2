/*
 * Wraps a list of Compose locales as a read-only Collection, with size fixed when it is built.
 * Membership, iteration, hashing and equality all go to the wrapped list.
 */
package unnamed

import androidx.compose.ui.text.intl.Locale as LocaleItem

class ReadOnlyItemList(
    localeList: List<LocaleItem>
) : Collection<LocaleItem> {

    val localeList: List<LocaleItem>
    override val size: Int

    companion object {
        /**
         * One shared empty instance.
         */
        val EMPTY = ReadOnlyItemList(emptyList())
    }

    init {
        this.localeList = localeList
        this.size = localeList.size
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, EMPTY included.
     */
    fun first(): LocaleItem {
        return localeList[0]
    }

    override fun contains(locale: LocaleItem): Boolean {
        return localeList.contains(locale)
    }

    override fun containsAll(localeCollection: Collection<LocaleItem>): Boolean {
        return localeList.containsAll(localeCollection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A plain List holding the same locales is not equal; only another ReadOnlyItemList with
        // an equal list in the same order is.
        if (other !is ReadOnlyItemList) {
            return false
        }

        if (localeList != other.localeList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, since both depend only on the wrapped list.
        return localeList.hashCode()
    }

    override fun isEmpty(): Boolean {
        return localeList.isEmpty()
    }

    override fun iterator(): Iterator<LocaleItem> {
        return localeList.iterator()
    }

    override fun toString(): String {
        return "LocaleList(localeList=$localeList)"
    }
}
