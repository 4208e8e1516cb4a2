package unnamed;

import androidx.annotation.NonNull;

/**
 * A state that is active or not and has a scope (ScopeHolder: a fixed scope, never active); ActionBinding hands one
 * on as the {@link StreamConfig} it streams with.
 */
public interface Config extends StreamConfig {
    @NonNull
    ScopeContext getScope();

    boolean isActive();
}
