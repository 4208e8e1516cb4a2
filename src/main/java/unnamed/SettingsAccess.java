package unnamed;

import androidx.annotation.NonNull;

/**
 * Parts of the settings read as a whole.
 */
public final class SettingsAccess {
    private static StartPageSection startPageSection;

    private SettingsAccess() {
    }

    @NonNull
    public static synchronized StartPageSection getStartPageSection() {
        if (startPageSection == null) {
            startPageSection = new StartPageSection();
            startPageSection.refresh();
        }
        return startPageSection;
    }
}
