package unnamed;

import androidx.annotation.NonNull;

/**
 * One candidate button of the red-packet share row: its view id, icon and label, where it goes in
 * the row (0 first, -1 last, 1 before the last) and whether its app can be used.
 */
public final class ShareButton {
    public final int viewId;
    public final int iconRes;
    @NonNull
    public final String label;
    public final int insertIndex;
    public final boolean enabled;

    public ShareButton(int viewId, int iconRes, @NonNull String label, int insertIndex, boolean enabled) {
        this.viewId = viewId;
        this.iconRes = iconRes;
        this.label = label;
        this.insertIndex = insertIndex;
        this.enabled = enabled;
    }
}
