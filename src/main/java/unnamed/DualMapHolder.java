/*
 * Holds two insertion-ordered maps, forward and reverse, which start empty and are never replaced.
 */
package unnamed;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class DualMapHolder {
    @NotNull
    public final LinkedHashMap forward = new LinkedHashMap<>();
    @NotNull
    public final LinkedHashMap reverse = new LinkedHashMap<>();
}
