package unnamed

import android.view.View

object AdViewUtils {
    /**
     * Hands an ad's call-to-action click on to its click target: a target view is clicked, so the
     * ad's registered click handling runs; without one the ad's listener hears the interaction.
     */
    @JvmStatic
    fun performAdClick(target: Any?, ad: NativeAd2) {
        if (target is View) {
            target.performClick()
        } else if (!ad.destroyed) {
            ad.listener?.onAdInteraction(ad)
        }
    }
}
