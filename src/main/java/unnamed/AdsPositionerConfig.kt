package unnamed

import com.opera.android.ads.AdsFacade
import com.opera.android.ads.positioner.FeedsPositionerFactory

/** The ad positions of the football scores list: the ad config's Football-Scores schedule, read on every call. */
class AdsPositionerConfig(private val facade: AdsFacade) : FeedsPositionerFactory.ConfigProvider {
    override fun provideConfig(): AdConfigLoader.PlacementSchedule? =
        facade.getConfigLoader().getConfig().footballScoresSchedule
}
