// Stand-in for androidx.media3.datasource.DataSpec under the name the app's copy of the media stack
// uses: which bytes of which uri a data source is to open, and how to ask for them.
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int HTTP_METHOD_GET = 1;
    public static final int HTTP_METHOD_POST = 2;
    public static final int HTTP_METHOD_HEAD = 3;
    public static final long LENGTH_UNSET = -1L;

    @NonNull
    public final Uri uri;
    public final int httpMethod;
    @Nullable
    public final byte[] httpBody;
    @NonNull
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    /** The number of bytes to read, or LENGTH_UNSET to read to the end. */
    public final long length;
    public final int flags;

    public DataSpec(@NonNull Uri uri, int httpMethod, @Nullable byte[] httpBody, @NonNull Map<String, String> httpRequestHeaders,
            long position, long length, int flags) {
        if (position < 0 || (length <= 0 && length != LENGTH_UNSET)) {
            throw new IllegalArgumentException("position " + position + ", length " + length);
        }
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
        this.position = position;
        this.length = length;
        this.flags = flags;
    }

    public DataSpec(@NonNull Uri uri) {
        this(uri, HTTP_METHOD_GET, null, Collections.emptyMap(), 0L, LENGTH_UNSET, 0);
    }

    public final boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }
}
