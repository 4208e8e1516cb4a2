package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the names in a text that the user may want news about: runs of capitalised words, such as
 * "Real Madrid", other than a sentence's first word.
 */
public final class KeywordMatcher {
    private KeywordMatcher() {
    }

    public static final class Extractor {
        private static final Pattern NAME = Pattern.compile("\\p{Lu}[\\p{L}\\p{N}'-]+(?:\\s+\\p{Lu}[\\p{L}\\p{N}'-]+)*");

        /** Each name found, with how many times it occurs in the text. */
        @NonNull
        public HashMap<String, Integer> extract(@NonNull String text) {
            HashMap<String, Integer> found = new HashMap<>();
            Matcher matcher = NAME.matcher(text);
            while (matcher.find()) {
                String name = matcher.group();
                if (startsSentence(text, matcher.start())) {
                    String[] words = name.split("\\s+", 2);
                    if (words.length < 2) {
                        continue;
                    }
                    name = words[1];
                }
                Integer count = found.get(name);
                found.put(name, count == null ? 1 : count + 1);
            }
            return found;
        }

        private static boolean startsSentence(@NonNull String text, int index) {
            for (int i = index - 1; i >= 0; i--) {
                char c = text.charAt(i);
                if (!Character.isWhitespace(c)) {
                    return ".!?:\"".indexOf(c) >= 0;
                }
            }
            return true;
        }
    }
}
