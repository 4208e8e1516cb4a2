package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A request to show (active) or hide (inactive) one operating activity item, issued under a locale
 * and due at a time.
 */
public final class NewsRequest {

    @NonNull
    public final AuthorizedDomainsConfig locale;

    @NonNull
    public final String itemId;

    @Nullable
    public final String imageUrl;

    public final int type;

    public final long time;

    public final boolean active;

    public NewsRequest(@NonNull AuthorizedDomainsConfig locale, @NonNull String itemId, @Nullable String imageUrl,
            int type, long time, boolean active) {
        this.locale = locale;
        this.itemId = itemId;
        this.imageUrl = imageUrl;
        this.type = type;
        this.time = time;
        this.active = active;
    }
}
