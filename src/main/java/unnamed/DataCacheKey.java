/*
 * Glide cache key that combines a source key and a signature. The disk-cache digest is fed both
 * parts, and equality and the hash both depend on the pair, so two keys match only when both parts
 * are equal.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // Order matters: feeding the same two keys in the other order gives a different digest.
        this.sourceKey.updateDiskCacheKey(digest);
        this.signature.updateDiskCacheKey(digest);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DataCacheKey)) {
            return false;
        } else {
            DataCacheKey key = (DataCacheKey)other;
            return this.sourceKey.equals(key.sourceKey) && this.signature.equals(key.signature);
        }
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination; for example, hashes 2 and 5 give 2*31+5 = 67.
        return this.sourceKey.hashCode() * 31 + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
