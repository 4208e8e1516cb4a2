// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** An Adx answer to an ad request: an error code (0 for none) and the ads it offers. */
public final class AdxResponse {
    public final int errorCode;
    @Nullable
    public final List<Ad> ads;

    public AdxResponse(int errorCode, @Nullable List<Ad> ads) {
        this.errorCode = errorCode;
        this.ads = ads;
    }

    /** How an ad is delivered: cached ones are kept on the device with their slot's version and timestamp. */
    public static class AdType {
        public static final AdType DIRECT = new AdType();

        public static final class Cached extends AdType {
        }
    }

    public static final class Slot {
        @NonNull
        public final String id;

        public Slot(@NonNull String id) {
            this.id = id;
        }
    }

    public static final class Ad {
        @NonNull
        public final AdType type;
        @NonNull
        public final Slot slot;
        @Nullable
        private final Integer version;
        public final long timestamp;

        public Ad(@NonNull AdType type, @NonNull Slot slot, @Nullable Integer version, long timestamp) {
            this.type = type;
            this.slot = slot;
            this.version = version;
            this.timestamp = timestamp;
        }

        /** The version of the slot's cached creative, or null when the answer gives none. */
        @Nullable
        public Integer getVersion() {
            return version;
        }
    }
}
