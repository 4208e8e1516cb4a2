package unnamed;

/** Event: an action on a wallet card. */
public final class WalletCardAction {
    public final WalletCard.Type cardType;
    public final int action;

    public WalletCardAction(WalletCard.Type cardType, int action) {
        this.cardType = cardType;
        this.action = action;
    }
}
