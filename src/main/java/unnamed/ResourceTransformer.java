/*
 * Declares a single conversion of a Glide resource of one type into a resource of another type
 * under the given options; the result may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTransformer<Z, R> {
    @Nullable
    com.bumptech.glide.load.engine.Resource<R> transform(@NonNull com.bumptech.glide.load.engine.Resource<Z> resource, @NonNull com.bumptech.glide.load.Options options);
}
