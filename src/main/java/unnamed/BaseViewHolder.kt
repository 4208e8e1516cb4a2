package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.startpage.common.CarouselSection
import com.opera.android.startpage.common.SnappingRecyclerView
import com.opera.android.startpage.framework.ItemViewHolder
import com.opera.android.startpage.framework.StartPageBaseAdapter

/**
 * Base of a feed card holding a horizontal carousel (MultiFootballMatchesItemViewHolder): the card's
 * SnappingRecyclerView (id recycler_view) shows the adapter of the bound carousel item, whose source holds
 * the carousel's items. Subclasses add the carousel's item decorations once, when the holder is made.
 */
abstract class BaseViewHolder(view: View) : ItemViewHolder(view) {
    private val carousel: SnappingRecyclerView = view.requireViewById(R.id.recycler_view)

    var adapter: StartPageBaseAdapter? = null
        private set

    init {
        if (carousel.layoutManager == null) {
            carousel.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        }
        addItemDecorations(carousel)
    }

    abstract fun addItemDecorations(recyclerView: SnappingRecyclerView)

    override fun onBound(item: FeedItem2) {
        super.onBound(item)
        val bound = (item as CarouselSection.CarouselItem).adapter
        adapter = bound
        // Same adapter: the scroll position stays; another one recycles the old adapter's views.
        if (carousel.adapter !== bound) carousel.swapAdapter(bound, true)
    }

    override fun onUnbound() {
        carousel.adapter = null
        adapter = null
        super.onUnbound()
    }
}
