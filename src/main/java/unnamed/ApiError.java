package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An error of a social API call: what went wrong, its cause if any, and the error code. */
public class ApiError {
    public static final ApiError SERVER_ERROR = new ApiError("server error", null, -3);

    @NonNull
    public final String message;
    @Nullable
    public final Throwable cause;
    public int code;

    public ApiError(@NonNull String message, @Nullable Throwable cause, int code) {
        this.message = message;
        this.cause = cause;
        this.code = code;
    }

    @NonNull
    @Override
    public String toString() {
        return "ApiError(" + code + "): " + message;
    }
}
