/*
 * Holds a set of Dimmer instances and a ListenerList of Listener callbacks, each of which has a
 * single onChanged method.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.Dimmer;

import java.util.HashSet;

public final class DimmerRegistry {
    @NonNull
    public final HashSet<Dimmer> dimmers = new HashSet<>();
    @NonNull
    public final ListenerList<Listener> listeners = new ListenerList<>();

    public static interface Listener {
        public void onChanged();
    }
}
