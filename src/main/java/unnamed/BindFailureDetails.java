package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The data of a report on a view holder that failed to bind: the adapter's class, the error, the
 * description of the items around the position, and the parameters collected about the lists.
 */
public final class BindFailureDetails implements Consumer2<Map<String, String>> {
    @NonNull
    public final Object adapter;
    @NonNull
    public final Throwable error;
    @Nullable
    public final String description;
    @NonNull
    public final Map<String, ?> params;

    public BindFailureDetails(@NonNull Object adapter, @NonNull Throwable error, @Nullable String description,
            @NonNull Map<String, ?> params) {
        this.adapter = adapter;
        this.error = error;
        this.description = description;
        this.params = params;
    }

    @Override
    public void accept(Map<String, String> data) {
        data.put("adapter", adapter.getClass().getName());
        data.put("error", String.valueOf(error.getMessage()));
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            data.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (description != null) {
            data.put("items", description);
        }
    }
}
