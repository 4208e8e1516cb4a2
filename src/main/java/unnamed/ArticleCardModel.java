package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A feed card backed by one article: the item it shows, its load state and load listeners, and the
 * article texts a card view reads.
 */
public interface ArticleCardModel<I extends FeedItem2> {

    /** Told once the card's article details load (onResult) or stop loading (onDetach). */
    interface Listener<T> {
        void onDetach();

        void onResult(@NonNull FeedResult<T> result);
    }

    @NonNull
    I getItem();

    /** True once the article has content entries, extra entries included. */
    boolean hasContent();

    boolean isLoading();

    void addListener(@NonNull FeedLoadListener2 listener);

    void removeListener(@NonNull FeedLoadListener2 listener);

    @Nullable
    String getAuthor();

    @Nullable
    String getDescription();

    @NonNull
    String getImageUrl(int width, int height);

    /** True when the article has primary entries, or extra entries too when includeExtra is true. */
    boolean setSelected(boolean includeExtra);
}
