package unnamed;

import android.content.Context;

/**
 * The app's file store that the application component hands out, kept on the application context.
 */
public final class AppFileStore {
    public final Context context;

    public AppFileStore(Context context) {
        this.context = context;
    }
}
