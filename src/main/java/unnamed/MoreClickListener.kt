package unnamed

import android.view.View
import com.fenririx.play.home.GameItem

/** The "more" link of a games home section: hands the section's item to the adapter's more listener. */
class MoreClickListener(private val helper: GameViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = helper.adapter as HomeGameAdapter
        val position = helper.bindingAdapterPosition
        val item = adapter.getItem(position) as GameItem? ?: return
        adapter.onMoreClickListener?.invoke(item)
    }
}
