package unnamed;

import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(final Context context) {
        // Keeps the application context so a passed activity is not retained.
        this.appContext =
                context.getApplicationContext();
    }
}
