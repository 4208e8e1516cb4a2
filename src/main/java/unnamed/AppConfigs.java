package unnamed;

import android.content.Context;

/**
 * The app's configurations that the application component hands out, kept on the application context.
 */
public final class AppConfigs {
    public final Context context;

    public AppConfigs(Context context) {
        this.context = context;
    }
}
