package unnamed

import java.util.Date

/** The Shake & Win entry point as loaded: its content, and when it expires (none: never). */
abstract class EntryPointData {
    abstract val content: Any?
    abstract val expirationDate: Date?
}
