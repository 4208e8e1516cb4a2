package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.CookieManager;

/** Makes the connections of an HTTP client from their settings and the client's cookie store (JsonPostTask.ClientFactory). */
public interface HttpClientFactory {
    HttpConnection create(@NonNull HttpConnectionConfig config, @Nullable CookieManager cookieManager);
}
