package unnamed;

import androidx.annotation.NonNull;

/** Posted when a full-screen page closes. */
public final class FragmentClosedEvent {
    /** Which page closed. */
    public enum Type {
        OFFLINE_READING
    }

    @NonNull
    public final Type type;

    public FragmentClosedEvent(@NonNull Type type) {
        this.type = type;
    }
}
