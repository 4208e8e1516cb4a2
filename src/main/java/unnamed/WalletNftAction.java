package unnamed;

/** Event: an action on a wallet NFT. */
public final class WalletNftAction {
    public final int action;
    public final Wallet.Token token;

    public WalletNftAction(int action, Wallet.Token token) {
        this.action = action;
        this.token = token;
    }
}
