package unnamed;

import android.view.View;

/**
 * A task whose kind selects what it does with its target.
 * Kind 2 (SquadFragment): on a theme change the publish button takes the background of the new mode.
 */
public final class ThemeChangeCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ThemeChangeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            SquadFragment fragment = (SquadFragment) target;
            View button = fragment.publishButton;
            if (button != null) {
                button.setBackgroundResource(DarkModeUtils.isDarkMode(button.getContext())
                        ? DrawableResources.bg_media_publish_dark : DrawableResources.bg_media_publish);
            }
        }
    }
}
