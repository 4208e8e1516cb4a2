package unnamed;

import android.view.Menu;

/**
 * Adds nothing to Menu.
 */
public interface ExtendedMenu extends Menu {
    }
