package unnamed

/**
 * The user-aware settings that the Shake & Win user id provider (ShakeWinUserIdProvider.kt) reads: their current state's user, whose
 * id is the first half of the combined id.
 */
abstract class UserAware {
    abstract class Settings {
        abstract fun get(): State
    }

    abstract class State {
        abstract val user: User?
    }

    abstract class User {
        abstract val id: String?
    }
}
