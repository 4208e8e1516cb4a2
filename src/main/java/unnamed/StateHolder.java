/*
 * Holds one Config that is fixed at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StateHolder {
    @NotNull
    public final Config source;

    public StateHolder(@NotNull Config source) {
        this.source = source;
    }
}
