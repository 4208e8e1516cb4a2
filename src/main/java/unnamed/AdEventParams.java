package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;

/** The parameters of one ad conversion event, in the order they were put; put takes the value first. */
public final class AdEventParams {
    @NonNull
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public final void put(@Nullable Object value, @NonNull String key) {
        params.put(key, value);
    }
}
