package unnamed;

import androidx.annotation.NonNull;

/** Posted when a news category tab became the selected page; carries its key ("" for none). */
public final class CategoryTabSelectedEvent {
    @NonNull
    public final String categoryId;

    public CategoryTabSelectedEvent(@NonNull String categoryId) {
        this.categoryId = categoryId;
    }
}
