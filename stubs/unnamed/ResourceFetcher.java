// Stand-in for Glide's DataFetcher.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

/** Fetches the data of one image load and tells its callback; the source type says where the data comes from. */
public interface ResourceFetcher<T> {
    @NonNull
    DataSource getSourceType();

    /** Told when the data is fetched or the fetch fails. */
    interface Callback<T> {
        void onLoadSuccess(@Nullable T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
