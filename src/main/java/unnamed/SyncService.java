package unnamed;

import android.content.Context;

/**
 * The sync service of the application component, kept on the application context.
 */
public final class SyncService {
    public final Context context;

    public SyncService(Context context) {
        this.context = context;
    }
}
