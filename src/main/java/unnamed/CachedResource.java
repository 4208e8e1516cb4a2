/*
 * Immutable TransportContext value that holds a backend name (url), optional extras bytes (data)
 * and a Priority (metadata), each returned unchanged by its getter. Equality and hashing both
 * cover all three values, and the byte array is compared by its contents.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class CachedResource extends TransportContext {
    public final String url;
    @Nullable
    public final byte[] data;
    public final Priority metadata;

    public CachedResource(String url, @Nullable byte[] data,
                           Priority metadata) {
        this.url = url;
        this.data = data;
        this.metadata = metadata;
    }

    @Override
    public final String getBackendName() {
        return this.url;
    }

    @Nullable
    @Override
    public final byte[] getExtras() {
        return this.data;
    }

    @Override
    public final Priority getPriority() {
        return this.metadata;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TransportContext)) {
            return false;
        } else {
            TransportContext entry = (TransportContext)other;
            // Any TransportContext can compare equal, read through its getters. Arrays.equals compares
            // contents and treats two null arrays as equal.
            return this.url.equals(entry.getBackendName()) && ((other instanceof CachedResource) ? Arrays.equals(this.data, ((CachedResource)other).data) : Arrays.equals(this.getExtras(), entry.getExtras())) && this.metadata.equals(entry.getPriority());
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next part, so field order matters. A
        // null data array adds Arrays.hashCode(null), which is 0. Hashing the array by content
        // keeps two equal instances at the same hash, in step with equals.
        int result = this.url.hashCode() ^ 1000003;
        result = (result * 1000003 ^ Arrays.hashCode(this.data));
        result = (result * 1000003 ^ this.metadata.hashCode());
        return result;
    }
}
