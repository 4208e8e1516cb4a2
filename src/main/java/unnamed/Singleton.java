/*
 * Exposes one shared instance through INSTANCE and has no other members.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Singleton {
    @NotNull
    public static final Singleton INSTANCE = new Singleton();
}
