package unnamed;

import androidx.annotation.Nullable;

/** A section card's title and description, as the server sent them (either may be missing). */
public class CardMetadata implements ItemMetadata {
    @Nullable
    public final String title;
    @Nullable
    public final String description;

    public CardMetadata(@Nullable String title, @Nullable String description) {
        this.title = title;
        this.description = description;
    }
}
