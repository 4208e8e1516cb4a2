package unnamed;

import androidx.annotation.NonNull;

/**
 * Base of the shared marker objects that name where an event comes from; a marker is known by its
 * class name.
 */
public abstract class SerialBase {

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
