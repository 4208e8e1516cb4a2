/*
 * Static, untyped AtomicReference that starts as null; any code can read it or replace it
 * atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedReferenceHolder {
    public static final AtomicReference current = new AtomicReference<>(null);
}
