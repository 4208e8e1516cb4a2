package unnamed;

/**
 * Wallet events.
 */
public final class WalletEvents {
    /** The wallet was opened. */
    public static final class Opened {
    }

    private WalletEvents() {
    }
}
