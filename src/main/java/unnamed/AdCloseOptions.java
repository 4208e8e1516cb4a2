package unnamed;

/**
 * Close options of a full-screen ad.
 */
public final class AdCloseOptions {
    private AdCloseOptions() {
    }

    /** How the ad is closed; InterstitialPresenter maps each to its close view (by ordinal). */
    public enum Style {
        STATIC_CLOSE,
        ROLLER,
        SKIP_BUTTON
    }
}
