/*
 * Keyed item for a card whose key is "card_" plus the numeric id (id 7 gives "card_7"), shown
 * under the given name, and whose isEnabled always returns false.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CardKey extends KeyedItem {

    public final int cardId;
    @NonNull
    public final String cardName;

    public CardKey(int cardId, @NonNull String cardName) {
        this.cardId = cardId;
        this.cardName = cardName;
    }

    @NonNull
    @Override
    public final String getKey() {
        return "card_" + cardId;
    }

    @NonNull
    @Override
    public final String getDisplayName() {
        return cardName;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
