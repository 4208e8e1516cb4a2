package unnamed


// Runs one of several deferred callbacks, selected by kind.
class DispatchRunnable4(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Each kind casts target and argument to fixed types, so a mismatched pair throws
        // ClassCastException when run. Only kind 2 is posted by the app (ActionRunnable10); the
        // other kinds of this merged class were lambdas of the bundled AppLovin, Facebook and Lottie
        // SDKs, which run their own copies.
        when (kind) {
            2 -> (target as TaskManager.TaskCallback<*>).onError(argument as Exception)
        }
    }
}
