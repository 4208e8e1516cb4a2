package unnamed;

import androidx.annotation.Nullable;

/**
 * Immutable holder for one AuthorizedDomainsConfig reference, which may be null.
 */
public final class NullableHolder {
    @Nullable
    public final AuthorizedDomainsConfig value;

    public NullableHolder(@Nullable AuthorizedDomainsConfig value) {
        this.value = value;
    }
}
