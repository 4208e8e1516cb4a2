package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Attach and detach both take a non-null callback; getResult may return null.
 */
public interface Attachable {
    void attach(@NonNull ErrorCallback errorCallback);
    @Nullable AttachResult getResult();
    void detach(@NonNull ErrorCallback errorCallback);
}
