package unnamed;

/** Event: a wallet setting changed. */
public final class WalletSettingsChanged {
}
