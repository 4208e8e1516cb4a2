package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

/**
 * Told when a list of publishers has been loaded, or that loading it failed.
 */
public interface PublisherListener {
    /** Listeners that follow the set as it changes name this step onPublishersChanged. */
    default void onLoaded(@NonNull Set<PublisherInfo> publishers) {
        onPublishersChanged(publishers);
    }

    /** Listeners name this step onFailure too. */
    default void onFailed() {
        onFailure();
    }

    default void onPublishersChanged(@NonNull Set<PublisherInfo> publishers) {
    }

    default void onFailure() {
    }
}
