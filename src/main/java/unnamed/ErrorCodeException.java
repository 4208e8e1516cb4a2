/*
 * Exception that carries an integer code next to its message, with an optional cause that must
 * itself be an ErrorCodeException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ErrorCodeException extends WrappedException
{
    public final int code;

    public ErrorCodeException(int code, @NonNull String message)
    {
        super(message);
        this.code = code;
    }

    public ErrorCodeException(int code, @NonNull String message, @Nullable ErrorCodeException cause)
    {
        super(message, cause);
        this.code = code;
    }

    public ErrorCodeException(int code, @NonNull String message, int extra)
    {
        super(message);
        this.code = code;
    }

    public ErrorCodeException(@NonNull String message)
    {
        super(message);
        // Without an explicit code, the field is set to -1.
        this.code = -1;
    }
}
