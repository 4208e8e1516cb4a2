// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.NonNull;

/** Told how the load of a skippable Adx ad went. */
public interface AdxSkipAdListener {
    void onAdFailed(@NonNull AdError2 error);

    void onAdLoaded();
}
