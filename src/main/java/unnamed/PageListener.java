package unnamed;

import androidx.annotation.NonNull;

/** Hears when a start page tab starts and ends refreshing its content, and whether the refresh worked. */
public interface PageListener {
    void onRefreshStarted(@NonNull Object page);

    void onRefreshFinished(@NonNull Object page, boolean success);
}
