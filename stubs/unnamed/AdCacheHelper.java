// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** Keeps, per ad slot, the version and timestamp of its cached creative in the "ad_config" preferences. */
public final class AdCacheHelper {
    private AdCacheHelper() {
    }

    @NonNull
    public static String versionKey(@NonNull String slotId) {
        return "version_" + slotId;
    }

    @NonNull
    public static String timestampKey(@NonNull String slotId) {
        return "timestamp_" + slotId;
    }

    /** Stores the ad's version (0 when it has none) and timestamp as its slot's cached ones. */
    public static void update(@NonNull AdxResponse.Ad ad) {
        String slotId = ad.slot.id;
        Integer version = ad.getVersion();
        AdConfigStore.Holder.instance.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit()
                .putInt(versionKey(slotId), version != null ? version : 0)
                .putLong(timestampKey(slotId), ad.timestamp)
                .apply();
    }
}
