/*
 * A Config that returns the ScopeContext given at construction and always reports itself inactive.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ScopeHolder implements Config
{
    @NotNull
    public final ScopeContext scope;

    public ScopeHolder(@NotNull final ScopeContext scope) {
        this.scope = scope;
    }

    @Override
    @NotNull
    public final ScopeContext getScope() {
        return scope;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
