/*
 * A single shared instance of this Key subclass, held in INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstance extends Key {
    @NotNull
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
