package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Unescapes a string containing unicode escape sequences.
 */
public final class UnicodeUnescaper extends StringEscaper {

    @Override
    public final int escapeAt(String input, int index, StringWriter writer) throws IOException {
        if (input.charAt(index) == '\\' &&
                index + 1 < input.length() &&
                input.charAt(index + 1) == 'u') {
            // consume u's
            int i = 2;
            while (index + i < input.length() &&
                    input.charAt(index + i) == 'u') {
                ++i;
            }

            // A single '+' after the run of u's is skipped.
            if (index + i < input.length() &&
                    input.charAt(index + i) == '+') {
                ++i;
            }

            // Exactly the next four chars are parsed as hex. Fewer remaining chars, or chars that
            // are not hex, throw IllegalArgumentException.
            if (index + i + 4 <= input.length()) {
                // Get 4 hex digits
                CharSequence unicode = input.subSequence(index + i, index + i + 4);

                try {
                    int value = Integer.parseInt(unicode.toString(), 16);
                    writer.write((char) value);
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Unable to parse unicode value: " + unicode, nfe);
                }
                return i + 4;
            } else {
                throw new IllegalArgumentException(
                        "Less than 4 hex digits in unicode value: '" +
                        input.subSequence(index, input.length()) +
                        "' due to end of CharSequence"
                );
            }
        }
        return 0;
    }
}
