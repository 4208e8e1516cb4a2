/*
 * Holds one shared DefaultStyle, built once when the class loads, whose five values are all
 * StyleValues.unspecified().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultsHolder {
    @NotNull
    public static final DefaultStyle defaults = new DefaultStyle(StyleValues.unspecified(), StyleValues.unspecified(), StyleValues.unspecified(), StyleValues.unspecified(), StyleValues.unspecified());
}
