package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where a navigation came from: named properties such as "ref_from", handed to the page that opens. */
public final class NavigationReferrer {
    @NonNull
    public final Map<String, String> properties = new LinkedHashMap<>();

    @NonNull
    public NavigationReferrer setProperty(@NonNull String key, @NonNull String value) {
        properties.put(key, value);
        return this;
    }
}
