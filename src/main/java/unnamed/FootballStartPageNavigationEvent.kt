package unnamed

import androidx.fragment.app.Fragment

/** Posted when football navigation shows a fragment on the start page. */
class FootballStartPageNavigationEvent(@JvmField val fragment: Fragment)
