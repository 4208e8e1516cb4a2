package unnamed;

import androidx.annotation.Nullable;

/**
 * Posted when the reader picks a news language in the language switch list.
 */
public final class LanguageSelectedEvent {
    @Nullable
    public final String name;

    public LanguageSelectedEvent(@Nullable String name) {
        this.name = name;
    }
}
