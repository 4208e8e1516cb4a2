package unnamed

/**
 * The platform helper of API 24 and above: Throwable.addSuppressed is always there, so it adds
 * suppressed exceptions directly (SuppressedExceptionHandler's path).
 */
class Api24PlatformHelper : SuppressedExceptionHandler()
