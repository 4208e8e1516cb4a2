package unnamed;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public final class CssTokenizer {
    /**
     * Group 1 captures the text inside the quotes, e.g. [voice="narrator"] gives narrator; an
     * empty value is allowed.
     */
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Group 1 is the number and group 2 the unit, e.g. "1.5em" gives 1.5 and em; ".5px" matches,
     * "5.px" and negative numbers do not.
     */
    public static final Pattern sizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final CssInput input = new CssInput();
    public final StringBuilder builder = new StringBuilder();

    public static String readIdent(CssInput input, StringBuilder builder) {
        boolean stopped = false;

        builder.setLength(0);

        int index = input.position;
        int limit = input.limit;
        while (index < limit && !stopped) {
            // Bytes are signed, so any byte at or above 0x80 casts to a char outside these ranges
            // and ends the identifier.
            char castIndex = (char)input.data[index];

            if ((castIndex >= 'A' && castIndex <= 'Z')
                    || (castIndex >= 'a' && castIndex <= 'z')
                    || (castIndex >= '0' && castIndex <= '9')
                    || castIndex == '#' || castIndex == '-' || castIndex == '.' || castIndex == '_') {
                index++;
                builder.append(castIndex);
            } else {
                stopped = true;
            }
        }
        // Position moves only past the accepted characters; if the first byte is not an identifier
        // character, nothing is consumed and the empty string is returned.
        input.skipBytes(index - input.position);
        return builder.toString();
    }

    @Nullable
    public static String readIdentOrChar(CssInput cssInput, StringBuilder stringBuilder) {
        skipWhitespaceAndComments(cssInput);

        if (cssInput.bytesLeft() == 0)
            return null;

        String ident = readIdent(cssInput, stringBuilder);

        if (!"".equals(ident)) {
            return ident;
        } else {
            // When no identifier starts here, one byte is consumed and returned as a one-character
            // token, e.g. "{".
            return "" + (char)cssInput.readUnsignedByte();
        }
    }

    public static void skipWhitespaceAndComments(CssInput cssInput) {
        // Set whenever whitespace or a comment was consumed, so scanning goes on
        boolean skipped = true;

        while (cssInput.bytesLeft() > 0 && skipped) {

            int index = cssInput.position;
            byte[] data = cssInput.data;

            byte byteCastCssInput = data[index];
            char charCastByte = (char)byteCastCssInput;

            if (charCastByte == '\t'
                    || charCastByte == '\n'
                    || charCastByte == '\f'
                    || charCastByte == '\r'
                    || charCastByte == ' ') {
                cssInput.skipBytes(1);
                continue;
            }

            skipped = false;
            int limit = cssInput.limit;
            int scan = index + 2;
            if (scan <= limit) {
                index++;
                if (byteCastCssInput == '/' && data[index] == '*') {
                    // An unterminated comment runs to the end of the input
                    while (scan + 1 < limit) {
                        if ((char) data[scan] == '*' && (char) data[scan + 1] == '/') {
                            scan += 2;
                            limit = scan;
                        } else {
                            scan++;
                        }
                    }
                    cssInput.skipBytes(limit - cssInput.position);
                    skipped = true;
                }
            }
        }
    }
}
