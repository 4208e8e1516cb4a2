/*
 * Set of decode options whose entries feed a message digest and define equality, so two option
 * sets with the same entries digest, compare and hash alike.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Options implements DigestKey {
    public final CachedHashArrayMap<DecodeOption<?>, Object> values = new CachedHashArrayMap<>();

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Entries are fed in the map's index order; for each one, the option's key bytes and the
        // stored value go to that option's digest updater.
        for (int i = 0; i < values.size(); i++) {
            DecodeOption<?> option = values.keyAt(i);
            Object value = values.valueAt(i);

            DecodeOption.DigestUpdater callback = option.digestUpdater;
            // Key bytes are encoded once with DigestKey.CHARSET and kept on the option, so later
            // digests reuse them.
            if (option.keyBytes == null)
                option.keyBytes = option.key.getBytes(DigestKey.CHARSET);
            callback.update(option.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    public final <T> T get(@NonNull DecodeOption<T> option) {
        // containsKey is checked first, so a value explicitly stored as null returns null instead
        // of the option's default.
        return values.containsKey(option)
                ? (T) values.get(option)
                : option.defaultValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Equality is based only on the stored option map.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }
}
