/*
 * Static casting helpers: one treats an untyped object as a routing-change listener, and the other
 * completes a task with a routing result.
 */
package unnamed;

import android.media.AudioRouting;

public final class AudioRoutingCompat {

    public static AudioRouting.OnRoutingChangedListener toRoutingListener(Object listener) {
        // Throws ClassCastException if the object does not implement the listener interface.
        return (AudioRouting.OnRoutingChangedListener) listener;
    }

    public static void completeWith(RoutingCallbacks.CompletableTask completableTask, AudioRoutingResult result) {
        completableTask.complete(result);
    }
}
