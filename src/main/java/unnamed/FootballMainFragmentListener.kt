package unnamed

import com.opera.android.EventDispatcher2

import androidx.fragment.app.Fragment
import com.opera.android.EventDispatcher
import com.opera.android.apexfootball.FootballMainFragment

/**
 * Implements [FootballMainFragment.NavigationStateListener] and posts an event
 * for the shown fragment unless it is the first one.
 */
open class FootballMainFragmentListener : FootballMainFragment.NavigationStateListener {

    override fun onNavigationStateChanged(fragment: Fragment, isFirst: Boolean, isTop: Boolean, isOnStartPage: Boolean) {
        if (isFirst) return
        // The start page takes precedence. Otherwise only a non-top fragment posts, so a top
        // fragment off the start page posts nothing.
        if (isOnStartPage) EventDispatcher2.post(FootballStartPageNavigationEvent(fragment))
        else if (!isTop) EventDispatcher2.post(FootballPageNavigationEvent(fragment))
    }
}
