package unnamed

import android.os.Handler
import android.os.Looper

/** Posts the games home page's updates to the main thread, at the front of its queue when asked. */
class UpdateScheduler {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable, atFront: Boolean) {
        if (atFront) handler.postAtFrontOfQueue(task) else handler.post(task)
    }
}
