package unnamed;

import androidx.annotation.Nullable;

/**
 * Player event named "error", with the error code the player gave (null when it gave none).
 */
public final class ErrorEvent extends CollectionEvent {
    @Nullable
    public final String code;

    public ErrorEvent(String payload, @Nullable String code) {
        super("error", payload);
        this.code = code;
    }
}
