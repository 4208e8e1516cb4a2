package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

/**
 * Escapes text by letting a subclass replace the code points at given positions; every character
 * the subclass leaves alone is copied unchanged.
 */
public abstract class StringEscaper {
    /**
     * Upper-case hexadecimal digits.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * @param s the literal string to be escaped.
     * @return the escaped string, or null if {@code s} is null.
     */
    public final String escape(String s) {
        // A null input gives null back instead of throwing.
        if (s == null)
            return null;
        try {
            // initialize writer with expected capacity 2 * s.length()
            StringWriter w = new StringWriter(s.length() * 2);
            int i = 0;
            int length = s.length();
            while (i < length) {
                // Loop one character at a time, or two for surrogate pairs...
                int augChars = escapeAt(s, i, w);
                // Zero means escapeAt wrote nothing, so the character is copied. A high surrogate
                // followed by a low surrogate is copied as one pair, so a supplementary code point
                // is never split. A lone surrogate is copied by itself.
                if (augChars == 0) { // Nothing escaped here: copy the character as it is
                    char c = s.charAt(i);
                    w.write(c);
                    i++;
                    if (Character.isHighSurrogate(c) && i < length) {
                        char d = s.charAt(i);
                        if (Character.isLowSurrogate(d)) {
                            w.write(d);
                            i++;
                        }
                    }
                } else {
                    // Skip each code point the subclass consumed
                    for (int j = 0; j < augChars; j++) {
                        // The count is in code points, not chars. For example, consuming 2 code
                        // points of "a😀" moves i by 3. escapeAt must not claim more code points
                        // than remain, or codePointAt throws.
                        i += Character.charCount(Character.codePointAt(s, i));
                    }
                }
            }
            return w.toString();
        } catch (IOException exception) {
            // StringWriter writes do not throw IOException, so this can only come from escapeAt.
            // It is rethrown unchecked so escape need not declare it.
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * Processes input starting at the given index. If this method processed characters it must
     * append the replacement to {@code dest} and return the number of code points consumed.
     * If it does not process characters then it must return 0.
     *
     * @throws IOException if writing to {@code dest} fails.
     */
    public abstract int escapeAt(String s, int index, StringWriter dest) throws IOException;
}
