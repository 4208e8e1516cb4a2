/*
 * Static helper that sets a shortcut builder's long label to the given text.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

public final class ShortcutLabels {
    public static void setLongLabel(ShortcutInfo.Builder builder, String value) {
        builder.setLongLabel(value);
    }
}
