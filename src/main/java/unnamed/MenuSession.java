package unnamed;

import androidx.annotation.NonNull;

/**
 * One showing of a popup menu, handed to its listener while the menu is open.
 */
public final class MenuSession {
    @NonNull
    public final MenuBuilder menu;

    public MenuSession(@NonNull MenuBuilder menu) {
        this.menu = menu;
    }

    public void dismiss() {
        menu.layout.dismiss();
    }
}
