package unnamed;

import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;

    private static AppContextHolder instance;

    public AppContextHolder(final Context context) {
        // Keeps the application context so a passed activity is not retained.
        this.appContext =
                context.getApplicationContext();
        instance = this;
    }

    public static synchronized AppContextHolder getInstance() {
        return instance;
    }

    /** The holder made at app start, made now if there is none yet. */
    public static synchronized AppContextHolder init(final Context context) {
        return instance != null ? instance : new AppContextHolder(context);
    }
}
