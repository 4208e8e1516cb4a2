package unnamed


// Runs one of several deferred callbacks, selected by kind.
class DispatchRunnable4(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Each kind casts target and argument to fixed types, so a mismatched pair throws
        // ClassCastException when run. Kind 2 is posted by the app (ActionRunnable10), kind 1 tells a
        // host's listeners its value; the other kinds of this merged class were lambdas of the
        // bundled AppLovin and Facebook SDKs, which run their own copies.
        when (kind) {
            1 -> {
                val listenersList = target as List<*>
                val host = argument as ListenerHost
                // Every listener gets the host's current value, read again for each listener.
                for (listener in listenersList) {
                    listener as HostListener
                    listener.onValueChanged(host.currentValue)
                }
            }
            2 -> (target as TaskManager.TaskCallback<*>).onError(argument as Exception)
        }
    }
}
