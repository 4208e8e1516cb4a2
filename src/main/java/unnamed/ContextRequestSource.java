package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hands each loaded value to the ValueListener it wraps.
 */
public final class ContextRequestSource implements RequestSource {
    @NonNull
    public final ValueListener context;
    public final int kind;

    public ContextRequestSource(@NonNull ValueListener context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void deliver(@Nullable Object value) {
        context.accept(value);
    }
}
