package unnamed

import java.io.File
import java.util.Comparator

/**
 * Type 0 (ConfigHolder3's files): newest first. Because b is compared to a, later modification
 * times sort earlier. (Its two other kinds, constructed nowhere, compared a layout slot type that
 * exists nowhere and AppLovin SDK internals.)
 */
class MultiSortComparator(val type: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = (b as File).lastModified().compareTo((a as File).lastModified())
}
