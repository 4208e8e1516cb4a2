/*
 * Recycler view holder for a ControllerIdView. On creation it applies the given theme and sets
 * spacing from the horizontal and vertical margin dimensions, truncated to whole pixels.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ThemedViewHolder(theme: ThemeData, itemView: ControllerIdView) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val controllerIdView: ControllerIdView = itemView

    init {
        itemView.applyTheme(theme)
        SpacingUtils.applySpacing(
            itemView,
            itemView.resources.getDimension(R.dimen.ucControllerIdHorizontalMargin).toInt(),
            itemView.resources.getDimension(R.dimen.ucControllerIdVerticalMargin).toInt(),
            true
        )
    }
}
