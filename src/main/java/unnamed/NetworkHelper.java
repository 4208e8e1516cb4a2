package unnamed;

import android.content.Context;

/**
 * The network helper that the application component hands out, kept on the application context.
 */
public final class NetworkHelper {
    public final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }
}
