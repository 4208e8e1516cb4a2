package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that holds one button; a click on the row acts as a click on its button ([ClickDispatcher2] kind 5). */
class ButtonRowHolder(itemView: View, @JvmField val button: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(ClickDispatcher2(this, 5))
    }
}
