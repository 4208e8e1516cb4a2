package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

/**
 * Reports a news push, chosen by kind, on the thread it runs on. Kind 4: the push shown as a pop-up, with the uri
 * it opens (the event's extra when the push gives none), as a SHOWN notification event (PushTokenSync sends it on).
 * Other kinds report nothing.
 */
public final class PushReportRunnable implements Runnable {
	public final int kind;
	@NonNull
	public final NewsPushNotification notification;
	@Nullable
	public final Uri uri;

	public PushReportRunnable(int kind, @NonNull NewsPushNotification notification, @Nullable Uri uri) {
		this.kind = kind;
		this.notification = notification;
		this.uri = uri;
	}

	@Override
	public void run() {
		if (kind == 4) {
			NotificationEvent event = new NotificationEvent.NotificationEventBuilder(PushChannels.SHOWN, notification).event;
			event.displayMode = ModeValue.ONE;
			if (event.extra == null && uri != null) {
				event.extra = uri.toString();
			}
			EventDispatcher2.dispatch(event);
		}
	}
}
