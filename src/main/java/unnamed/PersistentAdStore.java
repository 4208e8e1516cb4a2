package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * The Adx ads kept on disk for placements that must show without waiting for the network: one
 * file per placement id in the ads directory, with two preference entries beside it.
 */
public final class PersistentAdStore {
    /** Held while a stored ad file is read or written. */
    @NonNull
    public static final Object LOCK = new Object();

    @Nullable
    public static File getFile(@NonNull String placementId) {
        return AdFiles.getFile(placementId);
    }

    /** The first of the two preference entries kept for a stored ad. */
    @NonNull
    public static String primaryKey(@NonNull String placementId) {
        return "persistent_ad_a_" + placementId;
    }

    /** The second of the two preference entries kept for a stored ad. */
    @NonNull
    public static String secondaryKey(@NonNull String placementId) {
        return "persistent_ad_b_" + placementId;
    }

    /** Hands the result of a load from storage to its callback on the main thread. */
    public static <T> void deliver(@NonNull Callback4<T> callback, @NonNull T result) {
        ThreadUtils.postToMainThread(() -> callback.onResult(result));
    }
}
