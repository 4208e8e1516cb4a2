/*
 * A pager adapter over publishers that derives each page's id from the publisher's hashCode, so
 * publishers with equal hashes share an id.
 */
package unnamed

import androidx.lifecycle.Lifecycle

import androidx.fragment.app.FragmentManager
import com.opera.android.news.newsfeed.PublisherInfo

class PublisherPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, fragmentFactory: FragmentFactory<PublisherInfo>) : FragmentStateAdapter<PublisherInfo>(fm, lifecycle, fragmentFactory) {

    override fun getItemId(item: PublisherInfo): Long {
        return item.hashCode().toLong()
    }
}
