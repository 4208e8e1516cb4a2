/*
 * Builds a messaging connection over a socket backed by the given OkHttp client, paired with the
 * given handler.
 */
package unnamed

import okhttp3.OkHttpClient

class OkHttpMessagingFactory : ConnectionFactory {

    override fun create(okHttpClient: OkHttpClient, messageHandler: MessageHandler): MessagingConnection {
        return MessagingConnection(OscoreSocket(okHttpClient), messageHandler)
    }
}
