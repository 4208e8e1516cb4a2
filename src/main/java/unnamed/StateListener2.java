package unnamed;

import androidx.annotation.NonNull;

/** Listener that notifies about state changes. */
public interface StateListener2<StateT> {

    /** The state has changed to `state`. */
    void onStateChanged(@NonNull StateT state);
}
