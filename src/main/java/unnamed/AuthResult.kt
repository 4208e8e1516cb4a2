package unnamed

/** A sign-in's result, which the session's token takes. */
interface AuthResult {
    companion object {
        @JvmStatic
        fun applyTo(token: AuthController.Token, result: AuthResult) {
            token.update(result)
        }
    }
}
