package unnamed;

import androidx.annotation.NonNull;

/** Cleans text the reader typed before it is sent: control characters other than line breaks are dropped. */
public final class TextSanitizer {
    private TextSanitizer() {
    }

    @NonNull
    public static String sanitize(@NonNull String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || !Character.isISOControl(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
