package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Receives the events of a running download or fetch: its result, an error such as a timeout, or its end. */
public interface StreamProvider2 {
    void setListener(@NonNull AdEvent2 event);

    /** The config this provider streams with (ConfigProvider2's); a plain download callback has none. */
    @Nullable
    default StreamConfig getStream() {
        return null;
    }
}
