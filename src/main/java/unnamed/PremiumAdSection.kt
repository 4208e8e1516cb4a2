package unnamed

import android.app.Activity
import com.opera.android.App
import com.opera.android.ads.PageAdSection

/** The section of a super premium football ad: its placement's unit, shown with the news feed's ad views. */
class PremiumAdSection(activity: Activity?, source: PremiumAdSource) :
    PageAdSection(App.adsFacade(), PlacementAdProvider(source.placement), activity, FillMode.FILL_OR_REQUEST)
