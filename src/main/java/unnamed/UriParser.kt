package unnamed

import android.net.Uri
import androidx.core.net.toUri

class UriParser : DataMapper<String, Uri> {

    /**
     * Delegates to Uri.parse through toUri. The string is not validated here.
     */
    override fun transform(value: String, options: MapperOptions): Uri = value.toUri()
}
