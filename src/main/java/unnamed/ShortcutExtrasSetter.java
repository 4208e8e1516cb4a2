/*
 * Sets a persistable bundle as the extras of a shortcut being built.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;

public final class ShortcutExtrasSetter {

    public static void setExtras(ShortcutInfo.Builder shortcutBuilder, PersistableBundle dataBundle) {
        shortcutBuilder.setExtras(dataBundle);
    }

}
