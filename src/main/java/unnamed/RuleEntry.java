package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One per-domain user JS rule: a URL to load and a value to inject on pages of domain. */
public final class RuleEntry {
    @NonNull
    public final String domain;
    @Nullable
    public final String url;
    @Nullable
    public final String value;

    public RuleEntry(@NonNull String domain, @Nullable String url, @Nullable String value) {
        this.domain = domain;
        this.url = url;
        this.value = value;
    }
}
