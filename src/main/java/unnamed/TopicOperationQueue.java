/*
 * Keeps pending topic operations in a deque, loaded once from SharedPreferences, where they are
 * stored as one comma-separated string. create() rebuilds the deque from that string. peekTopic
 * reads the head without removing it. removeTopic deletes an entry and, if it was there, runs an
 * ExceptionReport task on the executor. Each access to the deque is synchronized on the deque.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TopicOperationQueue {
    public final ArrayDeque<String> pendingTopics = new ArrayDeque<>();

    public final SharedPreferences preferences;
    public final String queueKey;
    public final String separator;
    public final ScheduledThreadPoolExecutor executor;

    public static TopicOperationQueue create(
            SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);
        ArrayDeque<String> lock = queue.pendingTopics;
        synchronized (lock) {
            queue.pendingTopics.clear();
            String stored = queue.preferences.getString(queue.queueKey, "");
            // A stored value with no separator is ignored, even a single non-empty item, so the
            // queue starts empty. Example: "a,,b," splits with limit -1 into a, empty, b, empty.
            // The empty parts are skipped, which leaves a then b.
            if (!TextUtils.isEmpty(stored) && stored.contains(queue.separator)) {
                String[] split = stored.split(queue.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for (String value : split) {
                    if (!TextUtils.isEmpty(value)) {
                        queue.pendingTopics.add(value);
                    }
                }
            }
        }
        return queue;
    }

    @Nullable
    public final String peekTopic() {
        synchronized (pendingTopics) {
            return pendingTopics.peek();
        }
    }

    public final boolean removeTopic(@Nullable Object topic) {
        boolean removed;
        synchronized (pendingTopics) {
            removed = pendingTopics.remove(topic);
            if (removed) {
                // A task is handed to the executor only for a removal that succeeded, once per
                // removal, while the lock is still held.
                ExceptionReport report = new ExceptionReport(this, 7);
                executor.execute(report);
            }
        }
        return removed;
    }

    public TopicOperationQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        this.preferences = sharedPreferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";

        this.executor = executor;
    }
}
