package unnamed;

/** Event: an action on a wallet token. */
public final class WalletTokenAction {
    public final int action;
    public final Wallet.Token token;

    public WalletTokenAction(int action, Wallet.Token token) {
        this.action = action;
        this.token = token;
    }
}
