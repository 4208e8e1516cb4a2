package unnamed;

import androidx.annotation.NonNull;

/** Posted when a saved (offline) article is removed; value is the removed item's key. */
public final class ArticleRemovedEvent {
    @NonNull
    public final String value;

    public ArticleRemovedEvent(@NonNull String value) {
        this.value = value;
    }
}
