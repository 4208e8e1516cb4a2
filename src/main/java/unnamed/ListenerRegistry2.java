/*
 * Holds one static, shared list of listeners whose single callback is onChanged.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ListenerRegistry2 {
    @NonNull
    public static final ListenerList<Listener> listeners = new ListenerList<>();

    public interface Listener {
        void onChanged();
    }
}
