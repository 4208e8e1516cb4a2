package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Posted on the event bus when a push's text names things the user may want news about (see
 * KeywordMatcher), with how often each name occurred.
 */
public final class KeywordsFoundEvent {
    @NonNull
    public final HashMap<String, Integer> keywords;

    public KeywordsFoundEvent(@NonNull HashMap<String, Integer> keywords) {
        this.keywords = keywords;
    }
}
