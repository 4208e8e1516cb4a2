package unnamed;

import androidx.annotation.NonNull;

/** Refers to the object that provides a value (such as a ContextHolder for a context). */
public final class ProviderRef {
    @NonNull
    public final Object provider;

    public ProviderRef(@NonNull Object provider) {
        this.provider = provider;
    }
}
