/*
 * Wraps a nullable icon URL. emptyToNull maps an empty string to null, so the result is either
 * null or non-empty.
 */
package unnamed

@JvmInline
internal value class IconUrl(val value: String?) {
    companion object {
        fun emptyToNull(url: String?) = url.takeIf { !it.isNullOrEmpty() }
    }
}
