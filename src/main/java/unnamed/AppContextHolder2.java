package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

/** Holds the application context of the games part, taken from the running process. */
public final class AppContextHolder2 {
    public static Context appContext;
    public static String versionName = "";
    public static int versionCode;

    static {
        Application app = currentApplication();
        if (app != null) init(app);
    }

    private AppContextHolder2() {
    }

    @SuppressWarnings("deprecation")
    public static synchronized void init(Application application) {
        appContext = application;
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = info.versionName != null ? info.versionName : "";
            versionCode = info.versionCode;
        } catch (Exception e) {
            versionName = "";
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Application getApplication() {
        if (appContext == null) {
            Application app = currentApplication();
            if (app != null) init(app);
        }
        return (Application) appContext;
    }

    public static Context appContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Context get() {
        return getApplication();
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }
}
