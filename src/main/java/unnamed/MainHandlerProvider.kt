package unnamed

import android.os.Handler
import android.os.Looper

/** Makes a handler of the main thread. */
class MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
