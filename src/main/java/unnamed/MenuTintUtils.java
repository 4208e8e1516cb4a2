/*
 * Menu helpers: reset does nothing, and setIconTint sets a menu item's icon tint mode.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuTintUtils {
    public static void reset() {
    }

    public static void setIconTint(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }
}
