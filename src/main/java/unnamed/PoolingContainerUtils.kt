/*
 * Stores a listener holder in each view's tag, created on first request, and on notify releases
 * the holder items of a view and all of its descendants.
 */
package unnamed

import android.view.View
import androidx.core.view.allViews

public object PoolingContainerUtils {

    @JvmField
    val isPoolingContainerTag = R.id.is_pooling_container_tag

    @JvmField
    val listenerHolderTag = R.id.pooling_container_listener_holder_tag

    @JvmStatic
    public fun notifyPoolingContainerListeners(view: View) {
        // Every visited view gets a holder created and tagged if it had none, even a view with no
        // listeners.
        val recyclingViews = view.allViews.iterator()
        while (recyclingViews.hasNext()) {
            val holder = getPoolingContainerHolder(recyclingViews.next() as View)
            val listeners = holder.items
            // Items are released from last to first.
            for (index in listeners.lastIndex downTo 0) {
                listeners[index].release()
            }
        }
    }

    @JvmStatic
    public fun getPoolingContainerHolder(view: View): ItemList3 {
        val key = listenerHolderTag
        var holder = view.getTag(key) as ItemList3?
        if (holder == null) {
            holder = ItemList3()
            view.setTag(key, holder)
        }
        return holder
    }
}
