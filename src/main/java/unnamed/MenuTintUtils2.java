/*
 * Applies a blend mode to a menu item's icon tint.
 */
package unnamed;

import android.graphics.BlendMode;
import android.view.MenuItem;

public final class MenuTintUtils2 {

    public static void setIconTintMode(MenuItem item, BlendMode blendMode) {
        item.setIconTintBlendMode(blendMode);
    }
}
