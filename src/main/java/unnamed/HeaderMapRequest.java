/*
 * Abstract LoggedException subtype whose subclasses add their entries to a header map. The static
 * flags field is fixed at 0.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public abstract class HeaderMapRequest extends LoggedException {
    public static final int flags;

    public abstract void applyHeaders(@NonNull Map<String, String> headers);

    static {
        flags = 0;
    }

    public HeaderMapRequest(String message) {
        super(message);
    }

}
