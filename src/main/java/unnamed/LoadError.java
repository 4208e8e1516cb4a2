package unnamed;

import androidx.annotation.NonNull;

/**
 * A failed load: its cause, its kind and a code (an HTTP status or 0).
 */
public class LoadError extends Exception {
    @NonNull
    public final LoadErrorType type;
    public final int code;

    public LoadError(@NonNull Throwable cause, @NonNull LoadErrorType type, int code) {
        super(type.name(), cause);
        this.type = type;
        this.code = code;
    }
}
