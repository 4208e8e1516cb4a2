package unnamed;

import androidx.annotation.NonNull;

/** No QR code was found in the picture. Thrown without a stack trace, as scanning throws it for most frames. */
public final class NotFoundError extends StacklessException {
    @NonNull
    public static final NotFoundError INSTANCE = new NotFoundError();

    @NonNull
    public static NotFoundError getInstance() {
        return INSTANCE;
    }
}
