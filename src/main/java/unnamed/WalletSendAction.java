package unnamed;

/** Event: a wallet send step. */
public final class WalletSendAction {
    public final int action;
    public final Wallet.Token token;

    public WalletSendAction(int action, Wallet.Token token) {
        this.action = action;
        this.token = token;
    }
}
