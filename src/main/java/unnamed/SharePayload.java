package unnamed;

import androidx.annotation.Nullable;

/**
 * A text to share through the news share dialog (ActionRunnable11 kind 4).
 */
public final class SharePayload {
    @Nullable
    public final String text;

    public SharePayload(@Nullable String text) {
        this.text = text;
    }
}
