/*
 * Keeps a list of class-to-encoder entries for Glide. It finds the encoder for a data class by
 * scanning the entries in list order while holding the registry's lock.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;

public final class EncoderRegistry {

    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {

        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(@NonNull Class<T> cls, @NonNull Encoder<T> typeEncoder) {
            this.dataClass = cls;
            this.encoder = typeEncoder;
        }
    }

    /**
     * Returns the first registered encoder whose class is assignable from {@code cls}, or null.
     */
    @Nullable
    public final synchronized <Z> Encoder<Z> findEncoder(@NonNull Class<Z> cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) this.entries.get(i);
            // Supertypes match too: an entry for CharSequence serves a request for String, and an
            // earlier, broader entry wins over a later exact one.
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }
}
