/*
 * Wraps one AtomicBoolean, set at construction, so a boolean can be shared and updated safely
 * across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class BooleanFlag {
    @NotNull
    public final AtomicBoolean flag;

    public BooleanFlag(final boolean initialValue) {
        flag = new AtomicBoolean(initialValue);
    }
}
