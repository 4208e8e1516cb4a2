package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Urls and hosts that get no ads and open directly in the web view. The code ships no entries: the set starts
 * empty and holds what is added to it.
 */
public final class UrlBlocklist {
    private static final Set<String> entries = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private UrlBlocklist() {
    }

    /** Adds a full url or a host. */
    public static void add(@NonNull String urlOrHost) {
        entries.add(urlOrHost.toLowerCase());
    }

    /** The url, or its host, is on the list. */
    public static boolean contains(@Nullable String url) {
        if (url == null || entries.isEmpty()) return false;
        String lower = url.toLowerCase();
        if (entries.contains(lower)) return true;
        String host = Uri.parse(lower).getHost();
        return host != null && entries.contains(host);
    }
}
