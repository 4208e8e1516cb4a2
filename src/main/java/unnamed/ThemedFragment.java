package unnamed;

import androidx.annotation.NonNull;

/** A page that sets the system bars while it shows (TypedRunnable kind 6): the status bar's style and dark mode. */
public interface ThemedFragment {
    @NonNull
    StatusBarStyle getStatusBarStyle();

    boolean getNavigationBarStyle();
}
