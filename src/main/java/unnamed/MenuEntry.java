/*
 * Holds one menu entry: a fixed id and enable flag, plus a label and sublabel that may be null and
 * can be changed after construction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuEntry {
    public static final JsonItemParser DEFAULT = new JsonItemParser(9);
    public final boolean enable;

    @NonNull
    public final String id;

    @Nullable
    public String label;

    @Nullable
    public String subLabel;

    public MenuEntry(@NonNull String id, @Nullable String label, @Nullable String subLabel, boolean enable) {
        this.id = id;
        this.enable = enable;
        this.label = label;
        this.subLabel = subLabel;
    }
}
