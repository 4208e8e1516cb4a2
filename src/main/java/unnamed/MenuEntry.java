package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * id and enable are fixed at construction. label and subLabel stay mutable and may be null.
 */
public final class MenuEntry {
    public static final JsonItemParser DEFAULT = new JsonItemParser(9);
    public final boolean enable;

    @NonNull
    public final String id;

    @Nullable
    public String label;

    @Nullable
    public String subLabel;

    public MenuEntry(@NonNull String str, @Nullable String str2, @Nullable String str3, boolean z) {
        this.id = str;
        this.enable = z;
        this.label = str2;
        this.subLabel = str3;
    }
}
