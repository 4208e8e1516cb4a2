/*
 * Coil mapper that turns a String request into a Uri with toUri.
 */
package unnamed

import android.net.Uri
import androidx.core.net.toUri

class UriParser : coil.map.Mapper<String, Uri> {

    override fun map(value: String, options: coil.request.Options): Uri = value.toUri()
}
