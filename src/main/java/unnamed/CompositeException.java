package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Several errors that happened together (an error, and one thrown while handling it), reported as
 * one: the message counts them, the first is the cause and the others are suppressed.
 */
public final class CompositeException extends RuntimeException {
    @NonNull
    public final List<Throwable> exceptions;

    public CompositeException(@NonNull Throwable... errors) {
        super(errors.length + " exceptions occurred.", errors.length > 0 ? errors[0] : null);
        ArrayList<Throwable> list = new ArrayList<>();
        for (Throwable error : errors) {
            list.add(error != null ? error : new NullPointerException("Throwable was null!"));
        }
        for (int i = 1; i < list.size(); i++) {
            addSuppressed(list.get(i));
        }
        exceptions = Collections.unmodifiableList(list);
    }
}
