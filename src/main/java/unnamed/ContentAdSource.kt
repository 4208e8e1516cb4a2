package unnamed

import android.app.Activity
import com.opera.android.ads.PageAdSection

/** The source of a football list's ad item: the ad content that the list's positioner gave its slot. */
class ContentAdSource(private val content: AdContent) : PageAdSection.AdProvider {
    override fun createAd(activity: Activity?): AdContent = content
}
