package unnamed;

import androidx.annotation.NonNull;

/** A QR code was found but its format or version information could not be read. Thrown without a stack trace, as scanning throws it for most frames. */
public final class FormatError extends StacklessException {
    @NonNull
    public static final FormatError INSTANCE = new FormatError();

    @NonNull
    public static FormatError getInstance() {
        return INSTANCE;
    }
}
