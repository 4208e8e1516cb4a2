package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the games lists (BaseRecyclerAdapter): finds its views by id, and collects the ids of
 * the child views whose clicks go to the adapter's child click listener.
 */
open class GameViewHolder(view: View, @JvmField val adapter: BaseRecyclerAdapter<*, *>) : RecyclerView.ViewHolder(view) {
    @JvmField
    val childClickViewIds: MutableSet<Int> = LinkedHashSet()

    /** The view with the id, or null when the row has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getView(id: Int): T = itemView.findViewById<View>(id) as T

    fun setText(id: Int, text: CharSequence?): GameViewHolder {
        getView<TextView?>(id)?.text = text
        return this
    }

    fun setVisible(id: Int, visible: Boolean): GameViewHolder {
        getView<View?>(id)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }
}
