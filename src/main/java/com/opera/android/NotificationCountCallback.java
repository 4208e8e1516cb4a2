/*
 * Receives the result of an API call as a pair of a message count and an unread count, packs both
 * into a Bundle, and posts a NewMessageHintRunnable to the main thread after 500 ms. Errors and
 * cancellation do nothing, and isCancelled always returns false. The static postHint posts a
 * ShowHintEvent with given hint data and type.
 */
package com.opera.android;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.hints.HintManager;
import com.opera.android.hints.ShowHintEvent;

import unnamed.ApiResult;
import unnamed.FeedAdapter;
import unnamed.FeedHost;
import unnamed.IndexedPair;
import unnamed.MessageCount;
import unnamed.NewMessageHintRunnable;
import unnamed.ThreadUtils;
import unnamed.UnreadCount;

public final class NotificationCountCallback implements FeedAdapter.ApiCallback {
    public final BrowserController.IntentTask owner;
    public final FeedHost callback;

    public NotificationCountCallback(BrowserController.IntentTask outerObj, FeedHost host) {
        this.owner = outerObj;
        this.callback = host;
    }

    @Override
    public final void onError(ApiResult result) {

    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // The result must be an IndexedPair holding a MessageCount first and an UnreadCount
        // second; any other type fails the casts with a ClassCastException.
        IndexedPair pair = (IndexedPair) obj;

        MessageCount count = (MessageCount) pair.first;
        UnreadCount count2 = (UnreadCount) pair.second;
        Bundle bundle = new Bundle();
        // The message count is stored as a Parcelable and the unread count as a Serializable under
        // fixed keys; the runnable also receives the message count directly.
        bundle.putParcelable("message_count_info", count);
        bundle.putSerializable("notification_count_info", count2);

        NewMessageHintRunnable run = new NewMessageHintRunnable(this, this.callback, bundle, count);
        // The hint runs on the main thread half a second after the response arrives.
        ThreadUtils.postToMainThreadDelayed(run, 500L);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    public static void postHint(@NonNull Bundle hintData, @NonNull HintManager.HintType targetHint) {
        // Wraps the data and hint type in a ShowHintEvent, with its boolean argument set to true,
        // and posts it through EventDispatcher2.
        ShowHintEvent msg = new ShowHintEvent(true, targetHint, hintData);
        EventDispatcher2.post(msg);
    }
}
