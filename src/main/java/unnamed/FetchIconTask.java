package unnamed;

import androidx.annotation.NonNull;

/**
 * Starts loading a push notification's icon (run on the main thread); the callback hears the
 * result and keeps the request.
 */
public final class FetchIconTask implements Runnable {
    @NonNull
    public final NewsPushNotification notification;
    @NonNull
    public final NewsPushNotification.IconCallback callback;
    @NonNull
    public final String url;
    public final int width;
    public final int height;

    public FetchIconTask(@NonNull NewsPushNotification notification, @NonNull NewsPushNotification.IconCallback callback,
            @NonNull String url, int width, int height) {
        this.notification = notification;
        this.callback = callback;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        callback.request = ImageLoader3.load(notification.context, url, width, height, ImageLoader3.DEFAULT_OPTIONS, callback);
    }
}
