/*
 * Parses a Set-Cookie style header into name and value pairs, allowing several cookies separated
 * by commas. Attributes after semicolons are checked for syntax and then discarded. Any syntax
 * error makes the whole header parse to null rather than to a partial list.
 */
package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SetCookieParser {

    public static final class NameValuePair {
        @NonNull
        public final String name;
        @Nullable
        public final String value;

        public NameValuePair(@NonNull String name, @Nullable String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Works on the bytes of the platform default charset, each cast to a char; peek and next
     * return 0 at the end, which every scan loop treats as a stop character.
     */
    public static final class CharCursor {
        @NonNull
        public final byte[] bytes;
        public int position;

        public CharCursor(@NonNull String text) {
            this.bytes = text.getBytes();
            this.position = 0;
        }

        public final boolean hasMore() {
            return this.position < this.bytes.length;
        }

        public final char peek() {
            return this.position < this.bytes.length ? (char) this.bytes[this.position] : 0;
        }

        public final char next() {
            return this.position >= this.bytes.length ? 0 : (char) this.bytes[this.position++];
        }
    }

    public static final class CookieAttribute {
    }

    @Nullable
    public static NameValuePair[] parse(@NonNull String header) {
        List pairs = new ArrayList();
        CharCursor charCursor = new CharCursor(header);
        skipWhitespace(charCursor);
        while (charCursor.hasMore()) {
            String readToken = readToken(charCursor);
            if (readToken == null) {
                return null;
            }
            skipWhitespace(charCursor);
            String value = null;
            // The value is optional: a name without an equals sign gets a null value.
            if (charCursor.peek() == '=') {
                charCursor.next();
                skipWhitespace(charCursor);
                value = readValue(charCursor);
                if (value == null) {
                    return null;
                }
                skipWhitespace(charCursor);
            }
            List attributes = new ArrayList();
            while (charCursor.peek() == ';') {
                charCursor.next();
                skipWhitespace(charCursor);
                // An attribute must also start with a non-empty token, or the whole header fails.
                if (readToken(charCursor) == null) {
                    return null;
                }
                skipWhitespace(charCursor);
                if (charCursor.peek() == '=') {
                    charCursor.next();
                    skipWhitespace(charCursor);
                    if (readValue(charCursor) == null) {
                        return null;
                    }
                }
                attributes.add(new CookieAttribute());
                skipWhitespace(charCursor);
            }
            CookieAttribute[] attributeArray = (CookieAttribute[]) attributes.toArray(new CookieAttribute[attributes.size()]);
            pairs.add(new NameValuePair(readToken, value));
            // After a cookie and its attributes, only the end of the header or a comma may follow;
            // anything else fails the whole parse.
            if (!charCursor.hasMore() || charCursor.next() == ',') {
                skipWhitespace(charCursor);
            } else {
                return null;
            }
        }
        return (NameValuePair[]) pairs.toArray(new NameValuePair[pairs.size()]);
    }

    @Nullable
    public static String readToken(@NonNull CharCursor charCursor) {
        StringBuilder stringBuilder = new StringBuilder();
        while (charCursor.hasMore()) {
            char peek = charCursor.peek();
            // A token stops at equals, comma, semicolon, double quote, space, tab, CR or LF; an
            // empty token returns null, so a header such as =x fails.
            if (peek == '=' || peek == ',' || peek == ';' || peek == '\"' || peek == ' ' || peek == 9 || peek == 13 || peek == 10) {
                break;
            }
            stringBuilder.append(peek);
            charCursor.next();
        }
        if (stringBuilder.length() == 0) {
            return null;
        }
        return stringBuilder.toString();
    }

    @Nullable
    public static String readValue(@NonNull CharCursor charCursor) {
        // A quoted value allows any characters, with a backslash escaping the next one; a missing
        // closing quote or a trailing backslash returns null. An unquoted value is read as a
        // token, so an empty one, as in a=;, fails the parse.
        char peek = charCursor.peek();
        char next;
        if (peek == '\"') {
            next = charCursor.next();
            if (next != '\"') {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            while (charCursor.hasMore()) {
                peek = charCursor.peek();
                if (peek == '\"') {
                    charCursor.next();
                    return stringBuilder.toString();
                } else if (peek == '\\') {
                    charCursor.next();
                    if (!charCursor.hasMore()) {
                        break;
                    }
                    stringBuilder.append(charCursor.next());
                } else {
                    stringBuilder.append(peek);
                    charCursor.next();
                }
            }
            return null;
        }
        return readToken(charCursor);
    }

    public static void skipWhitespace(@NonNull CharCursor charCursor) {
        // Skips spaces, tabs, CR and LF, and stops at the end because peek then returns 0.
        while (true) {
            char peek = charCursor.peek();
            if (peek != ' ' && peek != 9 && peek != 13 && peek != 10) {
                break;
            }
            charCursor.next();
        }
    }
}
