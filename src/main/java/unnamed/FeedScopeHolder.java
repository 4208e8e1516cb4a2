/*
 * Holds one shared ScopeHandle, created once when the class loads, from ScopeFactory and the
 * NullFunction instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FeedScopeHolder {

    @NotNull
    public static final ScopeHandle scope = ScopeFactory.create(NullFunction.instance);

}
