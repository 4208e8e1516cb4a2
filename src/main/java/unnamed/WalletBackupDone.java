package unnamed;

/** Event: the wallet backup was completed. */
public final class WalletBackupDone {
}
