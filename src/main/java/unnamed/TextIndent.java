/*
 * Immutable value pairing two packed text-unit indents, compared, hashed and printed through
 * TextUnitValues helpers that work on the raw long values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Indentation of the first line and of the remaining lines, each held as a packed text unit value.
 */
public final class TextIndent {
    public final long firstLine;
    public final long restLine;
    @NotNull
    public static final TextIndent ZERO = new TextIndent(TextUnitPacking.fromInt(0), TextUnitPacking.fromInt(0));

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TextIndent)) {
            return false;
        }

        TextIndent other = (TextIndent) o;
        // Fields are compared as raw packed longs, firstLine before restLine, and the method stops
        // at the first mismatch.
        if (!TextUnitValues.equalsRaw(this.firstLine, other.firstLine)) {
            return false;
        }

        return TextUnitValues.equalsRaw(restLine, other.restLine);
    }

    @Override
    public int hashCode() {
        int result = TextUnitValues.hashOf(firstLine);
        // Combines the two field hashes with the usual 31 multiplier, so swapping firstLine and
        // restLine normally changes the hash.
        return (31 * result) + TextUnitValues.hashOf(restLine);
    }

    @NotNull
    @Override
    public String toString() {

        return "TextIndent(firstLine=" + TextUnitValues.describe(firstLine) + ", restLine=" + TextUnitValues.describe(restLine) + ")";
    }
}
