package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Remembers the application's current AssetManager. Loading the WebView gives the application a
 * new AssetManager; OperaApplication then refreshes this holder.
 */
public final class AssetHelper {
    private static AssetManager assets;

    private AssetHelper() {
    }

    /**
     * Drops the remembered AssetManager; with keepCurrent the context's present one is kept.
     */
    public static synchronized void clearCache(Context context, boolean keepCurrent) {
        assets = keepCurrent ? context.getAssets() : null;
    }

    public static synchronized void refresh(Context context) {
        assets = context.getAssets();
    }
}
