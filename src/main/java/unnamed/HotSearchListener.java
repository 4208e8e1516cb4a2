package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when the reader taps a hot search term of a hot search card's page (HotSearchFeed's
 * holders; HotSearchCard hands it to its pages).
 */
public interface HotSearchListener {
    void onHotSearchClicked(@NonNull HotSearchItem item);
}
