package unnamed

/**
 * The controller of an account sign-in: it holds the signed-in session and tells each change of it.
 * Only MultiListenerAdapter.onSuccess reads it; the members are the ones it calls.
 */
abstract class AuthController {
    abstract val session: Session?
    abstract val sessionChanges: SessionChanges

    /** A signed-in session. */
    interface Session {
        val token: Token
    }

    /** A session's token, which takes each new sign-in result. */
    interface Token {
        fun update(result: AuthResult)
    }

    /** Hears of each change of the session. */
    interface SessionChanges {
        fun post(session: Session?)
    }

    /** Told a sign-in's result, on behalf of its controller. */
    interface ResultListener {
        val controller: AuthController
    }
}
