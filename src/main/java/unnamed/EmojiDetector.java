package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Finds the emoji in a text. */
public abstract class EmojiDetector {
    /** The emoji found in {@code text}, in order; empty when it holds none. */
    @NonNull
    public abstract List<String> find(@NonNull CharSequence text);

    /**
     * Detects emoji by Unicode block: each pictograph, with the variation selectors, skin tone
     * modifiers and zero-width joined parts that follow it, counts as one emoji.
     */
    public static final class Default extends EmojiDetector {
        @NonNull
        @Override
        public List<String> find(@NonNull CharSequence text) {
            List<String> found = new ArrayList<>();
            String s = text.toString();
            int i = 0;
            while (i < s.length()) {
                int cp = s.codePointAt(i);
                if (!isEmoji(cp)) {
                    i += Character.charCount(cp);
                    continue;
                }
                int start = i;
                i += Character.charCount(cp);
                while (i < s.length()) {
                    int next = s.codePointAt(i);
                    if (isModifier(next)) {
                        i += Character.charCount(next);
                    } else if (next == 0x200D && i + 1 < s.length() && isEmoji(s.codePointAt(i + 1))) {
                        i += 1 + Character.charCount(s.codePointAt(i + 1));
                    } else {
                        break;
                    }
                }
                found.add(s.substring(start, i));
            }
            return found;
        }

        static boolean isEmoji(int cp) {
            return (cp >= 0x1F000 && cp <= 0x1FAFF)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
        }

        static boolean isModifier(int cp) {
            return cp == 0xFE0F || cp == 0xFE0E || cp == 0x20E3 || (cp >= 0x1F3FB && cp <= 0x1F3FF)
                    || (cp >= 0xE0020 && cp <= 0xE007F);
        }
    }
}
