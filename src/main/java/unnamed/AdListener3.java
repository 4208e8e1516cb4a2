/*
 * Callbacks for when an ad is clicked or records an impression.
 */
package unnamed;

public interface AdListener3 {
    void onAdClicked();

    void onAdImpression();
}
