/*
 * Adapts a lambda into an OnBackInvokedCallback that runs it on back.
 */
package unnamed

import android.window.OnBackInvokedCallback

internal class BackInvokedCallbackAdapter(private val action: () -> Unit) : OnBackInvokedCallback {
    override fun onBackInvoked() = action()
}
