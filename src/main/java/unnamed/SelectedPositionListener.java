package unnamed;

import androidx.annotation.Nullable;

/**
 * A list of a page that the page drives: it follows the page's resume and pause, and loads its
 * items again on request (the callback hears whether that worked).
 */
public interface SelectedPositionListener {
    void onResume();

    void onPause();

    void refresh(@Nullable Consumer2<RefreshResult> callback);

    void reloadItems(@Nullable Consumer2<Boolean> callback);
}
