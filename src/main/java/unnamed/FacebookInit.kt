package unnamed

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

/** Starts Meta Audience Network for the mediated ads (AdMobAdapter2.initSdk); initialized records that it was asked for. */
object FacebookInit {
    @JvmField
    var initialized = false

    @JvmStatic
    fun init(context: Context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
    }
}
