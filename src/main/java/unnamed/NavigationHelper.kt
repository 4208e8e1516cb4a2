package unnamed

import androidx.fragment.app.Fragment
import com.opera.android.App

/** Opens a football page from a football screen, through the football service's navigation. */
object NavigationHelper {
    @JvmStatic
    fun navigate(from: Fragment, page: FootballPage) {
        if (from.isAdded) App.apexFootballService().navigate(page)
    }
}
