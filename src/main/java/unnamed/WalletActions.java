package unnamed;

/**
 * The actions on wallet cards: 0 shown, 1 clicked, 2 dismissed. Each has its counter in the
 * card's record.
 */
public final class WalletActions {
    private WalletActions() {
    }

    /** The counter of action; unknown actions count with the shown ones. */
    public static int toCounterIndex(int action) {
        return action >= 0 && action <= 2 ? action : 0;
    }
}
