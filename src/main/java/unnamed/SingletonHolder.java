/*
 * Holds one eagerly created SingletonHolder, shared through the static instance field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder extends SingletonBase {
    @NotNull
    public static final SingletonHolder instance = new SingletonHolder();
}
