package unnamed;

/**
 * Whether the user allowed personalised ads.
 */
public final class AdsConsent {
    private AdsConsent() {
    }

    public static boolean isPersonalizedAllowed() {
        return AdConsent.isGranted();
    }
}
