package unnamed;

import androidx.annotation.NonNull;

/**
 * What the start page shows, as the "start_page_tabs" setting says; refresh() reads it again.
 */
public final class StartPageSection {
    public enum Mode {
        NONE,
        SPEED_DIALS,
        NEWSFEED
    }

    @NonNull
    public Mode mode = Mode.NEWSFEED;

    public final void refresh() {
        int value = AppSettings.getSettings().getInt("start_page_tabs");
        Mode[] modes = Mode.values();
        mode = value >= 0 && value < modes.length ? modes[value] : Mode.NEWSFEED;
    }
}
