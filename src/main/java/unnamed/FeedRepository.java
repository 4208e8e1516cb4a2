package unnamed;

import java.util.List;

/**
 * The feed's repository.
 */
public final class FeedRepository {
    /** Told the loaded items of a feed load, or its error. */
    public interface FeedLoadCallback {
        void onLoaded(List items);

        void onError(int errorCode, String errorMessage);
    }
}
