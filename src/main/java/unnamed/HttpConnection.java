package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.CookieManager;

/** A connection of an HTTP client: its settings and the cookie store it sends and keeps cookies with (none: no cookies). */
public final class HttpConnection {
    @NonNull
    public final HttpConnectionConfig config;
    @Nullable
    public final CookieManager cookieManager;

    public HttpConnection(@NonNull HttpConnectionConfig config, @Nullable CookieManager cookieManager) {
        this.config = config;
        this.cookieManager = cookieManager;
    }
}
