package unnamed;

import androidx.annotation.NonNull;

/** An entry of a clip's overflow menu: its icon, what it does and its label. */
public final class MenuItem {
    public enum Action {
        SHARE_MENU, FAVORITE_MENU, REMOVE_FAVORITE_MENU, DOWNLOAD_MENU, REPORT_MENU
    }

    public final int iconRes;
    @NonNull
    public final Action action;
    public final int titleRes;

    public MenuItem(int iconRes, @NonNull Action action, int titleRes) {
        this.iconRes = iconRes;
        this.action = action;
        this.titleRes = titleRes;
    }
}
