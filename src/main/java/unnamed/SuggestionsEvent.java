package unnamed;

import androidx.annotation.NonNull;

/** Posted when new publisher suggestions arrived for a page. */
public final class SuggestionsEvent {
    public enum Type {
        FOLLOW_PAGE_NEW_SUGGESTIONS,
        PROFILE_NEW_SUGGESTIONS
    }

    @NonNull
    public final Type type;

    public SuggestionsEvent(@NonNull Type type) {
        this.type = type;
    }
}
