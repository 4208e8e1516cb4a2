package unnamed;

import androidx.annotation.NonNull;

/**
 * A tab of a publisher's detail page: its title, its type and the category it shows.
 */
public final class PublisherTab {
    @NonNull
    public final String title;
    @NonNull
    public final String type;
    @NonNull
    public final String category;

    public PublisherTab(@NonNull String title, @NonNull String type, @NonNull String category) {
        this.title = title;
        this.type = type;
        this.category = category;
    }
}
