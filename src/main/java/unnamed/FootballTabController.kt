/*
 * One class serves two unrelated roles, and the meaning of holder and data depends on which
 * interface is called. As an Aps runnable, holder must be an ad id string or null and data a
 * Context or null. As a tab strategy, holder must be a LayoutInflater and data a
 * FootballPagerAdapter. Any other pairing fails with a ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.amazon.aps.ads.Aps
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.opera.android.custom_views.StylingTextView

/**
 * What holder and data must hold depends on the role it is built for.
 */
class FootballTabController(
    @JvmField val holder: Any?,
    @JvmField val data: Any?,
) : ApsAsyncUtil.ApsReturnRunnable,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun run(): Any? {
        val adId = holder as String?
        return Aps.c(data as Context?, adId)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = holder as LayoutInflater
        // getOrNull means a position beyond pageInfos gives a tab without a title instead of
        // throwing.
        val matchRoundInfo = (data as FootballPagerAdapter).pageInfos.getOrNull(position)

        // Inflated with no parent and without attaching, because TabLayout adopts it through
        // setCustomView.
        val view = inflater.inflate(
            R.layout.football_tab_view,
            null,
            false,
        ) ?: throw NullPointerException("rootView")
        val tabView = view as StylingTextView
        if (matchRoundInfo != null) {
            tabView.text = matchRoundInfo.title
        }
        tab.setCustomView(tabView)
    }
}
