package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in details kept for web sites, by origin ("https://host[:port]"): each entry lists field names
 * and values in turn (e.g. "username", "ann", "password", "secret").
 */
public final class PasswordStore {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    @NonNull
    public static final Map<String, List<String[]>> credentials = new ConcurrentHashMap<>();

    private PasswordStore() {
    }
}
