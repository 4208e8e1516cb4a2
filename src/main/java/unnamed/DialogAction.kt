package unnamed

/**
 * An action run when an animation of its target ends; the kind selects what it does.
 * Kind 5 (LoginDialogFragment2): once the content has slid out, the pending login request is
 * answered as cancelled and the dialog (or its login activity) closes.
 */
class DialogAction(@JvmField val target: Any, @JvmField val kind: Int) : AnimationOwner(), Runnable {
    init {
        // AnimationEndListener runs the owner's pending task when the animation ends.
        pendingTask = this
    }

    override fun run() {
        if (kind == 5) {
            val fragment = target as LoginDialogFragment2
            val repository = fragment.loginRepository
            val pending = repository.loginCallback
            if (pending != null) {
                pending.onCancelled()
                repository.loginCallback = null
            }
            fragment.finishLogin()
        }
    }
}
