/*
 * Pairs a lazy Kotlin sequence with its element count, read separately.
 */
package unnamed;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public interface CountedSequence<T> {
    @NotNull
    Sequence<T> asSequence();

    int getCount();
}
