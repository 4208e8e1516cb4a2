package unnamed;

import okhttp3.OkHttpClient;

/** Makes the football live-score socket's messaging connection (OkHttpMessagingFactory). */
public interface ConnectionFactory {
    MessagingConnection create(OkHttpClient okHttpClient, MessageHandler messageHandler);
}
