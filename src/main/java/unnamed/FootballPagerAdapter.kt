package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.opera.android.apexfootball.page.FootballPageInfo

/** Pager of a football screen: one fragment per page info, made by the screen's factory. */
class FootballPagerAdapter(
    host: Fragment,
    @JvmField val pageInfos: List<FootballPageInfo>,
    private val factory: FootballPageFactory,
) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = pageInfos.size

    override fun createFragment(position: Int): Fragment = factory.createFragment(pageInfos[position])
}
