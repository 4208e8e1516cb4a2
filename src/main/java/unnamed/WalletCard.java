package unnamed;

/**
 * A card of the wallet home.
 */
public final class WalletCard {
    public enum Type {
        BALANCE_CARD,
        RECEIVE_CARD
    }

    private WalletCard() {
    }
}
