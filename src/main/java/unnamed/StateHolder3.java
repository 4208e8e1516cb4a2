/*
 * Implements ValueStream by holding the one ValueSource given at construction, which is never
 * reassigned.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StateHolder3 implements ValueStream {
    @NotNull
    public final ValueSource source;

    public StateHolder3(@NotNull ValueSource source) {
        this.source = source;
    }
}
