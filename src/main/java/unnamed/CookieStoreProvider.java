package unnamed;

import java.net.CookieManager;
import java.net.CookieStore;

/**
 * The app's one cookie store, created on first use.
 */
public final class CookieStoreProvider {
    private static CookieStore store;

    private CookieStoreProvider() {
    }

    public static synchronized CookieStore get() {
        if (store == null) {
            store = new CookieManager().getCookieStore();
        }
        return store;
    }
}
