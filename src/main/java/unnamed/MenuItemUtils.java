/*
 * Static helper that sets a menu item's tooltip text.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemUtils { //MenuItem工具
    public static void setTooltip(MenuItem menuItem, CharSequence charSequence) { //设置提示文本
        menuItem.setTooltipText(charSequence);
    }
}
