package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A named decode option with a default value. Options are equal when their keys are equal. An
 * option made by {@link #of} is kept in memory only and adds nothing to a cache key's digest.
 */
public final class DecodeOption<T> {

    /** Writes an option's key and value into a cache key digest. */
    public interface DigestUpdater {
        void update(@NonNull byte[] keyBytes, @Nullable Object value, @NonNull MessageDigest messageDigest);
    }

    /** Memory-only options leave the digest as it is. */
    public static final DigestUpdater MEMORY_ONLY = (keyBytes, value, messageDigest) -> {
        // Memory-only: the disk cache key does not depend on this option.
    };

    @NonNull
    public final String key;
    @Nullable
    public final T defaultValue;
    @NonNull
    public final DigestUpdater digestUpdater;
    @Nullable
    public volatile byte[] keyBytes;

    public DecodeOption(@NonNull String key, @Nullable T defaultValue, @NonNull DigestUpdater digestUpdater) {
        if (key.isEmpty()) {
            throw new IllegalArgumentException("Option key must not be empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.digestUpdater = digestUpdater;
    }

    @NonNull
    public static <T> DecodeOption<T> of(@Nullable T defaultValue, @NonNull String key) {
        return new DecodeOption<>(key, defaultValue, MEMORY_ONLY);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DecodeOption && key.equals(((DecodeOption<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
