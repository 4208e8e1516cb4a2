package unnamed;

import android.view.View;

/**
 * Runs when the theme (dark mode) of a watched view changes; the kind selects the target.
 * Kind 0 (ProfileFragment, root view): the profile page takes the colours of the new mode.
 * Kind 2 (OfflineTipBar): the tip bar redraws its background gradient for the new mode.
 */
public final class ThemeCallback implements Runnable {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ThemeCallback(Object target, int kind) {
        this(kind, target, null);
    }

    public ThemeCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                View root = (View) extra;
                ((ProfileFragment) target).applyThemeColors(root, DarkModeUtils.isDarkMode(root.getContext()));
                break;
            }
            case 2: {
                OfflineTipBar bar = (OfflineTipBar) target;
                bar.updateBackground(DarkModeUtils.isDarkMode(bar.root.getContext()));
                break;
            }
        }
    }
}
