package unnamed;

import androidx.annotation.NonNull;

/** Posted when a social web page asks the feed to reload the web card with the given id. */
public final class ReloadWebViewCardEvent {
    @NonNull
    public final String cardId;

    public ReloadWebViewCardEvent(@NonNull String cardId) {
        this.cardId = cardId;
    }
}
