// Stand-in for the Adx ad SDK that the app carries (see NativeAd2): an Adx ad response kept on the device.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.List;

/** A stored Adx ad response (PersistentAdStore) as it is read back. */
public final class CachedAd {
    private CachedAd() {
    }

    /** What the response says of its ads. */
    public static final class Meta {
        @NonNull
        public final AdFormat2 format;

        public Meta(@NonNull AdFormat2 format) {
            this.format = format;
        }
    }

    /** One ad of the response: its meta data and its creative (titles, texts, asset urls). */
    public static final class Item {
        @NonNull
        public final Meta meta;
        @NonNull
        public final JSONObject creative;

        public Item(@NonNull Meta meta, @NonNull JSONObject creative) {
            this.meta = meta;
            this.creative = creative;
        }
    }

    /** A stored response ready to be shown: its format, ads, expiry times and the request it answers. */
    public static final class Result {
        @NonNull
        public final AdFormat2 format;
        @NonNull
        public final List<Item> items;
        public final long expireTimestamp;
        public final long endTime;
        @NonNull
        public final AdRequest request;
        @Nullable
        public final Object extras;

        public Result(@NonNull AdFormat2 format, @NonNull List<Item> items, long expireTimestamp, long endTime,
                @NonNull AdRequest request, @Nullable Object extras) {
            this.format = format;
            this.items = items;
            this.expireTimestamp = expireTimestamp;
            this.endTime = endTime;
            this.request = request;
            this.extras = extras;
        }
    }
}
