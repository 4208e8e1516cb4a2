package unnamed;

/** Event: an action on a dapp. */
public final class WalletDappAction {
    /** A decentralised app, known by its url. */
    public static final class Dapp {
        public final String url;

        public Dapp(String url) {
            this.url = url;
        }
    }

    public final int action;
    public final Dapp dapp;

    public WalletDappAction(int action, Dapp dapp) {
        this.action = action;
        this.dapp = dapp;
    }
}
