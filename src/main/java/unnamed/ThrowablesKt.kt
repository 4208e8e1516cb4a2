/*
 * Throwable helpers: adding a suppressed exception while skipping the throwable itself, and
 * rendering the full stack trace as text.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressed(exception: Throwable) {
    // Java's addSuppressed throws IllegalArgumentException on self-suppression.
    if (this !== exception) {
        (this as java.lang.Throwable).addSuppressed(exception)
    }
}

fun Throwable.stackTraceToString(): String = with(StringWriter()) {
    val printWriter = PrintWriter(this)
    printStackTrace(printWriter)
    printWriter.flush()
    toString()
}
