package unnamed

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Error handlers of the games SDK's reactive streams, picked by kind. Kind 4 (the RxJava error
 * handler set in SdkBootstrap.initNetWork): an error no subscriber can take any more, such as a
 * request failing after its page was closed, is logged instead of crashing the app.
 */
class DispatchStrategy(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (kind == 4) Log.w("GamesSdk", "Undeliverable error", error)
    }
}
