package unnamed;

import androidx.annotation.NonNull;

/**
 * The crypto wallet's kinds of value.
 */
public final class Wallet {
    /** A token (or NFT collection) by its symbol. */
    public static final class Token {
        @NonNull
        public final String symbol;

        public Token(@NonNull String symbol) {
            this.symbol = symbol;
        }
    }

    private Wallet() {
    }
}
