package unnamed;

import androidx.annotation.NonNull;

/** Escapes text to sit inside a single- or double-quoted JavaScript string literal. */
public final class JsStringEscaper {
    public static final JsStringEscaper INSTANCE = new JsStringEscaper();

    private JsStringEscaper() {
    }

    @NonNull
    public String escape(@NonNull String text) {
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                case '<': out.append("\\u003c"); break;
                default:
                    if (c < 0x20) out.append(String.format("\\u%04x", (int) c)); else out.append(c);
            }
        }
        return out.toString();
    }
}
