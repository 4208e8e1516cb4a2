package unnamed

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

/**
 * Generate stable keys for [Uri]s that specify resources.
 * Resource keys also carry the current night mode.
 */
class ResourceUriKeyGenerator : coil.key.Keyer<Any> {
    override fun key(model: Any, options: coil.request.Options): String {
        val uri = model as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The night-mode bits are appended so light and dark versions cache apart, e.g.
            // "...-32" for night. Other schemes use the URI alone.
            uri.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else uri.toString()
    }
}
