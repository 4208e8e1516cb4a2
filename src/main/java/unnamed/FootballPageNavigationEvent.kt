package unnamed

import androidx.fragment.app.Fragment

/** Posted when football navigation shows a fragment below the top of its stack. */
class FootballPageNavigationEvent(@JvmField val fragment: Fragment)
