package unnamed

import android.content.ContentResolver
import android.net.Uri

/** Small text and uri helpers of the lists. */
object ClassNameHelper {
    /** The tags joined with commas, e.g. "a,b"; empty for none. */
    @JvmStatic
    fun format(tags: List<String>?): String = tags?.joinToString(",") ?: ""

    /** Whether the uri points into the media store (content://media/...). */
    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean =
        uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && "media" == uri.authority
}
