package unnamed

import android.view.View

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 0 (AdMastheadViewHolder): the action button shown in the Expand state expands the ad.
 */
class ExpandClick(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            (target as AdMastheadViewHolder).updateExpandState(true)
        }
    }
}
