package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Cache entry whose equality and hash cover url, the contents of data and metadata.
 */
public final class CachedResource extends CacheEntry {
    public final String url;
    @Nullable
    public final byte[] data;
    public final ResourceMetadata metadata;

    public CachedResource(String url, @Nullable byte[] data,
                           ResourceMetadata metadata) {
        this.url = url;
        this.data = data;
        this.metadata = metadata;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final ResourceMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CacheEntry)) {
            return false;
        } else {
            CacheEntry entry = (CacheEntry)other;
            // Any CacheEntry can compare equal, read through its getters. Arrays.equals compares
            // contents and treats two null arrays as equal.
            return this.url.equals(entry.getUrl()) && ((other instanceof CachedResource) ? Arrays.equals(this.data, ((CachedResource)other).data) : Arrays.equals(this.getData(), entry.getData())) && this.metadata.equals(entry.getMetadata());
        }
    }

    @Override
    public final int hashCode() {
        // Multiply and xor with 1000003 per field. Arrays.hashCode gives 0 for null data, so
        // entries without data still hash.
        int result = this.url.hashCode() ^ 1000003;
        result = (result * 1000003 ^ Arrays.hashCode(this.data));
        result = (result * 1000003 ^ this.metadata.hashCode());
        return result;
    }
}
