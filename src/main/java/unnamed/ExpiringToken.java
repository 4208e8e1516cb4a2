/*
 * Immutable holder of a key, a value and the expiry time tied to them. All three are set only by
 * the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ExpiringToken {
    @NonNull
    public final String key;

    public final long expiryTime;

    @NonNull
    public final String value;

    public ExpiringToken(@NonNull String key, @NonNull String value, long expiryTime) {
        this.key = key;
        this.value = value;
        this.expiryTime = expiryTime;
    }
}
