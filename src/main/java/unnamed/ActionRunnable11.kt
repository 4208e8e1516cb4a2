package unnamed

import java.util.HashMap

/**
 * One runnable serves several jobs. The action picks the branch, and target and argument must
 * match its casts, or run() throws ClassCastException.
 */
class ActionRunnable11(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (action) {
            // The argument is cast unchecked to HashMap.
            5 -> (target as Consumer2<Any?>).accept(argument as HashMap<*, *>)
        }
    }
}
