package unnamed;

import androidx.annotation.NonNull;

/** The resource (creative) a web page shows, whose url the injected script is given. */
public final class ResourceInfo {
    @NonNull
    public final String url;

    public ResourceInfo(@NonNull String url) {
        this.url = url;
    }
}
