package unnamed

/** Thrown when a match clock's halftimes and current time do not fit together. */
class TimeException(message: String) : Exception(message)
