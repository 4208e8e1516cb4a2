/*
 * API callback that records a fetched unread notification count on the feed host before passing it
 * on. On success it stores the result, keeps a separate object holding only the count, saves the
 * current time under a social settings key, and then calls the wrapped callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class NotificationCountCallback extends FeedHost.CallbackWrapper<UnreadCount> {
    public final FeedHost socialManager;

    public NotificationCountCallback(FeedHost socialManager, FeedAdapter.ApiCallback<UnreadCount> callback) {
        // Qualified superclass call: CallbackWrapper is an inner class of FeedHost, so this
        // wrapper is bound to the given host.
        socialManager.super(callback);
        this.socialManager = socialManager;
    }

    @Override
    public final void onSuccess(@NonNull UnreadCount unreadCount) {
        FeedHost socialManager = this.socialManager;
        socialManager.notificationCount = unreadCount;
        // Only count is copied into the new object, so lastNotificationCount is a different object
        // from notificationCount.
        UnreadCount cachedCount = new UnreadCount();
        cachedCount.count = unreadCount.count;
        socialManager.lastNotificationCount = cachedCount;
        long l = System.currentTimeMillis();
        PrefFile.MmkvPreferences socialPreference = App.prefsFor(PrefFile.SOCIAL_SETTINGS);
        PrefFile.MmkvPreferences.MmkvEditor editor = socialPreference.new MmkvEditor();
        editor.putLong("social_request_notification_count_time", l);
        editor.apply(true);
        super.onSuccess(unreadCount);
    }
}
