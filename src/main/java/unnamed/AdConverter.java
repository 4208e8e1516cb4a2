package unnamed;

import androidx.annotation.NonNull;

/** Turns what an ad SDK loaded into the app's ad object. */
public interface AdConverter<F, T> {
    @NonNull
    T apply(@NonNull F from);
}
