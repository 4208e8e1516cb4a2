// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

/** Told how an Adx ad load went and what the user did with the ad. */
public interface AdxAdListener {
    void onAdLoaded(LoadedAd ad);

    void onAdFailed(LoadedAd ad, AdError2 error);

    void onAdImpression(LoadedAd ad);

    void onAdInteraction(LoadedAd ad);
}
