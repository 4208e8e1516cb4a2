/*
 * A final CancellationException subclass that only forwards its message to the parent constructor.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationReasonException extends CancellationException {
    public CancellationReasonException(String message) {
        super(message);
    }
}
