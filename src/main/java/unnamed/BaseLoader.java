package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adds nothing to LoaderBase; subtypes fix the state they watch.
 */
public class BaseLoader<T> extends Loaders.LoaderBase<T> {
    public BaseLoader(@NonNull ParserFactory source, @NonNull RequestSource target, @Nullable LoadCallback<T> listener) {
        super(source, target, listener);
    }
}
