package unnamed

import androidx.fragment.app.Fragment
import com.opera.android.apexfootball.page.FootballPageInfo

/** Pages of the football screens' pagers. */
object FootballPages {
    /** Builds the fragment that shows one page of a pager. */
    fun interface FragmentFactory {
        fun createScoresFragment(info: FootballPageInfo): Fragment
    }
}
