package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * How a request-backed feed (RequestFeedHolder) gets its cards: load hands them to the callback, stop drops a
 * load under way, release frees the request for good (a feed that a newer one replaced, SourceListContainer).
 */
public abstract class CardRequest {
    /** Told the cards of a load, or that it failed. */
    public interface Callback {
        void onLoaded(@NonNull List<FeedItem2> items);

        void onFailed();
    }

    public abstract void load(@NonNull Callback callback);

    public abstract void stop();

    public abstract void release();
}
