package unnamed

/**
 * Platform-dependent helpers: adds a suppressed exception through Throwable.addSuppressed where the
 * platform's Throwable has it (SuppressedExceptionHandler calls it directly on newer platforms).
 */
open class PlatformHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(cause, exception)
    }

    private companion object {
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1
        }
    }
}
