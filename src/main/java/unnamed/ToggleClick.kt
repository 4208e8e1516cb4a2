package unnamed

import android.view.View

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 0 (AdMastheadViewHolder): the expand icon collapses an expanded ad and expands a collapsed
 * one.
 */
class ToggleClick(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val holder = target as AdMastheadViewHolder
            holder.updateExpandState(holder.expandState != AdMastheadViewHolder.ExpandState.Collapse.instance)
        }
    }
}
