/*
 * An IOException whose message is the file, then " -> target" and ": reason" when given, for
 * example "a -> b: busy".
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileOperationException(
    file: File,
    target: File? = null,
    reason: String? = null
) : IOException(buildString {
    append(file.toString())
    if (target != null) {
        append(" -> $target")
    }
    if (reason != null) {
        append(": $reason")
    }
})
