package unnamed;

import androidx.annotation.Nullable;

/** A server answer whose head reports an error (a code other than 200); error carries that code. */
public final class ApiException2 extends Exception {
    @Nullable
    public ApiError error;

    @Override
    public String getMessage() {
        return error != null ? error.toString() : super.getMessage();
    }
}
