package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A section of a football page's list (the head-to-head card, ...): a list row made from its layout with the page's
 * inflater, with a lifecycle of its own that the list moves (resumed while bound, back to created when detached).
 */
abstract class FootballSectionView(
    parent: Fragment,
    parentView: ViewGroup,
    @LayoutRes layoutId: Int,
) : RecyclerView.ViewHolder(parent.layoutInflater.inflate(layoutId, parentView, false)), LifecycleOwner {

    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The section's view, which its binding binds (ViewBindingUtils.viewBinding). */
    val content: View
        get() = itemView
}
