package unnamed;

import androidx.annotation.NonNull;

/** Hears when feed items come into view (are exposed) and when their visibility changes. */
public interface FeedExposureListener {
    void onExposureChanged(@NonNull ExposedItem item, boolean visible);

    void onExposed(@NonNull ExposedItem item);
}
