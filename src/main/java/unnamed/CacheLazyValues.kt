package unnamed

import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** The cache entry's cache control, parsed from its headers when first asked for. */
class CacheLazyPrimary(private val entry: CacheEntryMetadata) : () -> CacheControl {
    override fun invoke(): CacheControl = CacheControl.parse(entry.headers)
}

/** The cache entry's content type, from its Content-Type header when first asked for. */
class CacheLazySecondary(private val entry: CacheEntryMetadata) : () -> MediaType? {
    override fun invoke(): MediaType? = entry.headers["Content-Type"]?.toMediaTypeOrNull()
}
