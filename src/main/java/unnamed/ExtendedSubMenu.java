/*
 * Combines the ExtendedMenu contract with Android's SubMenu and adds no members of its own.
 */
package unnamed;

import android.view.SubMenu;

public interface ExtendedSubMenu
extends ExtendedMenu,
SubMenu {
}
