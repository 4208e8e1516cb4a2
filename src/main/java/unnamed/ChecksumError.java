package unnamed;

import androidx.annotation.NonNull;

/** A QR code was found but error correction could not repair its data. Thrown without a stack trace, as scanning throws it for most frames. */
public final class ChecksumError extends StacklessException {
    @NonNull
    public static final ChecksumError INSTANCE = new ChecksumError();

    @NonNull
    public static ChecksumError getInstance() {
        return INSTANCE;
    }
}
