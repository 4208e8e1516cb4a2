package unnamed;

import androidx.annotation.NonNull;

/**
 * A switch of the Adx web pages (export pages and ad creatives shown in a WebView): its value,
 * which starts at the default the SDK ships with.
 */
public final class AdxFeatureFlags<T> {
    /** Export pages report the end of their load through the appadx finish url. */
    public static final AdxFeatureFlags<Boolean> EXPORT_FINISH_SCRIPT = new AdxFeatureFlags<>(Boolean.TRUE);

    @NonNull
    private volatile T value;

    public AdxFeatureFlags(@NonNull T defaultValue) {
        this.value = defaultValue;
    }

    @NonNull
    public T get() {
        return value;
    }
}
