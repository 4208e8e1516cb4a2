package unnamed

import android.app.Activity
import com.opera.android.App
import com.opera.android.ads.PageAdSection

/** The source of a super premium football ad: the unit that the ad config holds for the placement. */
class PremiumAdSource(val placement: AdPlacementType) : PageAdSection.AdProvider {
    override fun createAd(activity: Activity?): AdContent? {
        val facade = App.adsFacade()
        return facade.createAdContent(facade.getAdUnit(placement), null, activity)
    }
}
