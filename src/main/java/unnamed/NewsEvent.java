package unnamed;

import androidx.annotation.NonNull;

/** The reader opened the news of a category; newsId is the category's id. */
public final class NewsEvent {
    @NonNull
    public final String newsId;

    public NewsEvent(@NonNull String newsId) {
        this.newsId = newsId;
    }
}
