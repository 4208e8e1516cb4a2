package unnamed;

import android.content.Context;

/**
 * The app's window manager, created once by App.windowManager() on the application context.
 */
public final class AppWindowManager {
    public final Context context;

    public AppWindowManager(Context context) {
        this.context = context;
    }
}
