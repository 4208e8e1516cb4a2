package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Updates the manager's message counts and request time first, then forwards to the wrapped
 * callback.
 */
public final class MessageCountCallback extends FeedHost.CallbackWrapper<MessageCount> {
    public final FeedHost socialManager;

    public MessageCountCallback(FeedHost socialManager, FeedAdapter.ApiCallback<MessageCount> callback) {
        socialManager.super(callback);
        this.socialManager = socialManager;
    }

    @Override
    public final void onSuccess(@NonNull MessageCount messageCount) {
        socialManager.messageCount = messageCount;
        // A separate copy, so later changes to messageCount's object do not reach the cached value.
        socialManager.lastMessageCount = new MessageCount(messageCount.commentCount, messageCount.likeCount,
                messageCount.peopleCount);
        // The time lives in SOCIAL_USER_INFO, which loadUnreadCounts reads and logout clears.
        PrefFile.MmkvPreferences.MmkvEditor editor = App.prefsFor(PrefFile.SOCIAL_USER_INFO).new MmkvEditor();
        editor.putLong("social_request_message_count_time", System.currentTimeMillis());
        editor.apply(true);
        super.onSuccess(messageCount);
    }
}
