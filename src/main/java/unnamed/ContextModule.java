package unnamed;

import android.content.Context;

/**
 * Holds the application context for the component; the other modules and providers read it from
 * here.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
