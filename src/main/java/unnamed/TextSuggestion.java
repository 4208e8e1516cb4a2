package unnamed;

import androidx.annotation.NonNull;

/** A suggested search that is a plain query text. */
public final class TextSuggestion extends Suggestion {
    @NonNull
    public final String text;

    public TextSuggestion(@NonNull String group, @NonNull String text) {
        super(group);
        this.text = text;
    }
}
