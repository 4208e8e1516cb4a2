package unnamed;

import androidx.annotation.NonNull;

/**
 * The state of a model whose load failed, with the failure.
 */
public final class ErrorState extends BaseType {
    @NonNull
    public final Throwable error;

    public ErrorState(@NonNull Throwable error) {
        this.error = error;
    }
}
