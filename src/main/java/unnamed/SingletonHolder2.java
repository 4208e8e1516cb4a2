/*
 * Holds a single eagerly created instance in INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder2 {
    @NotNull
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
