/*
 * Two string constants: ten 'H' characters, and that run twice with a newline between.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NewlineSeparators {
    @NotNull
    public static final String separator = kotlin.text.StringsKt.repeat("H", 10);
    @NotNull
    public static final String doubleSeparator = separator + "\n" + separator;
}
