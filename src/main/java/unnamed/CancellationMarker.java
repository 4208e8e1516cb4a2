package unnamed;

import java.util.concurrent.CancellationException;

/** Cancels a scoped job when its page is hidden or dismissed. */
public final class CancellationMarker extends CancellationException {
}
