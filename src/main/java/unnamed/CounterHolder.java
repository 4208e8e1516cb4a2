/*
 * Wraps a single AtomicInteger counter, starting at zero, in a final field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class CounterHolder {
    @NotNull
    public final AtomicInteger counter = new AtomicInteger(0);
}
