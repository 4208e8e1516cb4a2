/*
 * Wraps ExtendedMenuItem and ExtendedSubMenu objects in MenuItemWrapper and SubMenuWrapper, and
 * caches each wrapper so repeated calls with the same object return the same wrapper instance.
 * Objects of other types pass through unchanged. Each cache map is created on its first use.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
	public final Context context;

	public SimpleArrayMap<ExtendedMenuItem, MenuItem> menuItemMap;

	public SimpleArrayMap<ExtendedSubMenu, SubMenu> subMenuMap;

	public MenuWrapper(Context context) {
		this.context = context;
	}

	public final MenuItem wrapMenuItem(MenuItem item) {
		if (item instanceof ExtendedMenuItem) {
			ExtendedMenuItem extendedMenuItem = (ExtendedMenuItem) item;
			if (menuItemMap == null) {
				menuItemMap = new SimpleArrayMap<ExtendedMenuItem, MenuItem>();
			}
			// Lookup uses the map's key equality, so there is one wrapper for each distinct item.
			MenuItem menuItem = menuItemMap.get(extendedMenuItem);
			if (menuItem == null) {
				menuItem = new MenuItemWrapper(context, extendedMenuItem);
				menuItemMap.put(extendedMenuItem, menuItem);
			}

			return menuItem;
		} else {
			return item;
		}
	}

	public final SubMenu wrapSubMenu(SubMenu subMenu) {
		if (subMenu instanceof ExtendedSubMenu) {
			ExtendedSubMenu extendedSubMenu = (ExtendedSubMenu) subMenu;
			if (subMenuMap == null) {
				subMenuMap = new SimpleArrayMap<ExtendedSubMenu, SubMenu>();
			}
			SubMenu subMenu2 = subMenuMap.get(extendedSubMenu);
			if (subMenu2 == null) {
				subMenu2 = new SubMenuWrapper(context, extendedSubMenu);
				subMenuMap.put(extendedSubMenu, subMenu2);
			}

			return subMenu2;
		} else {
			return subMenu;
		}
	}
}
