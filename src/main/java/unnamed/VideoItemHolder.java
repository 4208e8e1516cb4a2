package unnamed;

import android.view.View;

/**
 * A video item's panel: its top and bottom bars.
 */
public final class VideoItemHolder {
    public View topBar;
    public View bottomBar;
}
