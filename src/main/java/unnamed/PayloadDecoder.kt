package unnamed

import android.util.Base64

/**
 * Unwraps a push payload that arrived Base64-encoded; a body that isn't Base64 is returned as it
 * is, so the JSON parse that follows rejects it.
 */
object PayloadDecoder {
    fun decode(body: String): String {
        return try {
            String(Base64.decode(body.trim(), Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            body
        }
    }
}
