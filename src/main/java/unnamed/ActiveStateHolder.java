package unnamed;

import androidx.annotation.NonNull;

/**
 * The holder that {@link ResetFlagAction} resets, the first commit's other {@code StateHolder} (the built one holds
 * a state flow): its state carries the active flag.
 */
public final class ActiveStateHolder {
    /** The holder's state; active until something resets it. */
    public static final class State {
        public boolean active = true;
    }

    @NonNull
    private final State state = new State();

    @NonNull
    public State getState() {
        return state;
    }
}
