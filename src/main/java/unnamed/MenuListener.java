/*
 * Callbacks for a menu opening and closing, each given the menu builder and an item.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface MenuListener {
  void onMenuOpened(@NonNull androidx.appcompat.view.menu.MenuBuilder menu, @NonNull androidx.appcompat.view.menu.MenuItemImpl subMenu);

  void onMenuClosed(@NonNull androidx.appcompat.view.menu.MenuBuilder menu, @NonNull androidx.appcompat.view.menu.MenuItemImpl subMenu);
}
