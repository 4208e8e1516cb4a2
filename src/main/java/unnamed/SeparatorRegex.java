/*
 * Shared Kotlin Regex that matches one underscore or one hyphen.
 */
package unnamed;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class SeparatorRegex {
    @NotNull
    public static final Regex separatorRegex = new Regex("[_\\-]");
}
