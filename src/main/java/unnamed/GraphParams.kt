package unnamed

import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

/**
 * Each method casts target to the type it needs, so only the methods matching the constructor used
 * work; others throw ClassCastException.
 */
class GraphParams : DataLoader.LoaderListener<Any> {

    // Holds a list of encoded pairs, a map, a key prefix or a result callback, depending on the constructor.
    val target: Any

    constructor(o: Any) {
        this.target = o
    }

    constructor() {
        this.target = HashMap<Any, Any>()
    }

    // Stores the key prefix, ending with "_".
    constructor(s: String) {
        this.target = s.plus("_")
    }

    // Appends "key=value" with the value URL-encoded.
    @Throws(IOException::class)
    fun addEncodedPair(key: String, value: String) {
        // Only the value is encoded. Key "q" with value "a b" gives "q=a+b". Locale.US keeps
        // formatting independent of the device locale.
        val s = String.format(
            Locale.US,
            "%s=%s",
            key,
            URLEncoder.encode(value, "UTF-8")
        )
        (target as ArrayList<Any?>).add(s)
    }

    fun getString(s: String): String? {
        // Absent keys and non-text values both give null.
        val o = (target as HashMap<*, *>)[s]
        if (o is CharSequence) {
            return o.toString()
        }
        return null
    }

    /**
     * A null or empty list reports null, otherwise at most the first six items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(list: List<Any>?) {
        (target as (List<*>?) -> Unit).invoke(
            list?.takeIf { it.isNotEmpty() }
                ?.let { it.take(minOf(6, it.size)) }
        )
    }

    // Prepends the prefix to a key made of letters and digits only.
    fun prefixKey(o: Any): String {
        val s = o.toString()
        if (s.isEmpty()) throw IllegalArgumentException("Invalid key: $s")

        var i = 0
        while (i < s.length) {
            // Stepping by code point keeps characters outside the basic plane whole.
            val codePoint = s.codePointAt(i)
            if (!Character.isLetterOrDigit(codePoint)) {
                throw IllegalArgumentException("Invalid key: $s")
            }
            i += Character.charCount(codePoint)
        }
        // Built with "ab", key "x1" gives "ab_x1".
        return (target as String) + o
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(error: LoadError) {
        (target as (List<*>?) -> Unit).invoke(null)
    }

}
