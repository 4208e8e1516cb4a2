package unnamed;

/** Event: a step of a wallet swap. */
public final class WalletSwapAction {
    public enum Step {
        OPENED,
        TOKEN_SELECTED,
        AMOUNT_ENTERED,
        QUOTED,
        CONFIRMED,
        SUBMITTED,
        FAILED
    }

    public final Step step;
    public final WalletDappAction.Dapp dapp;

    public WalletSwapAction(Step step, WalletDappAction.Dapp dapp) {
        this.step = step;
        this.dapp = dapp;
    }
}
