/*
 * Callback with a single method that receives one Event.
 */
package unnamed;

import com.opera.android.Event;

public interface EventListener3 {
    void onEvent(Event event);
}
