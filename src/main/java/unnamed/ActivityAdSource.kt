package unnamed

import android.app.Activity
import com.opera.android.App
import com.opera.android.ads.PageAdSection

/**
 * The source of the ad under a football page, for the activity it was made in (or the one asking, when
 * that is gone): the ad config's football scores bottom unit.
 */
class ActivityAdSource(private val activity: Activity?) : PageAdSection.AdProvider {
    override fun createAd(activity: Activity?): AdContent? {
        val facade = App.adsFacade()
        return facade.createAdContent(facade.getAdUnit(AdPlacementType.FOOTBALL_SCORES_BOTTOM), null, activity ?: this.activity)
    }
}
