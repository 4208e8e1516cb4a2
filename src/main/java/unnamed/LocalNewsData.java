package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The local news offered with the notification prompt: articles with their titles and images.
 */
public final class LocalNewsData {
    @NonNull
    public final List<Item> items;

    public LocalNewsData(@NonNull List<Item> items) {
        this.items = items;
    }

    public static final class Item {
        @Nullable
        public final String title;
        @Nullable
        public final List<String> imageUrls;

        public Item(@Nullable String title, @Nullable List<String> imageUrls) {
            this.title = title;
            this.imageUrls = imageUrls;
        }
    }
}
