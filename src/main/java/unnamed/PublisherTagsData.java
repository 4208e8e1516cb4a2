package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * The data of a publisher tags card (tags list, favorite topics, new publisher tags): the card's
 * title and description as the server sent them, its kind, which the card shows as its title, and
 * the articles whose publishers it offers.
 */
public final class PublisherTagsData extends CardMetadata {
    @NonNull
    public final String kind;
    @NonNull
    public final List<NewsArticle> items;

    public PublisherTagsData(@NonNull String kind, @Nullable String title, @Nullable String description,
            @NonNull List<NewsArticle> items) {
        super(title, description);
        this.kind = kind;
        this.items = items;
    }
}
