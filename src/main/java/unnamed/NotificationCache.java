package unnamed;

import android.util.LruCache;

import com.opera.android.notifications.NotificationData;

/**
 * Notification texts by key; holds at most maxSize entries and drops the least recently used.
 */
public final class NotificationCache extends LruCache<String, NotificationData> {
	public NotificationCache(int maxSize) {
		super(maxSize);
	}
}
