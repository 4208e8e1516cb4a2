/*
 * Holds an OkHttp client, an optional socket and message handler, and a close callback; the inner
 * listener forwards the socket's onClosed event to that callback.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OscoreSocket(val client: OkHttpClient) {
    var messageHandler: MessageHandler? = null
    /**
     * Must be set before a close event arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClose: CloseCallback
    var socket: WebSocket? = null

    fun notifyClosed() {
        this.onClose()
    }

    inner class OscoreSocketListener : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            notifyClosed()
        }
    }

}
