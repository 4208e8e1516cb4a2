package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * Takes the messages posted to it (DispatchRunnable17 kind 9 posts them on the poster's executor).
 */
public interface EventBus {
    void post(@NonNull Message message);

    /** Posts an event to the app's event dispatcher (SwitchRunnable2 kind 3 posts a new push token's event). */
    static void post(@NonNull Object event) {
        EventDispatcher2.post(event);
    }
}
