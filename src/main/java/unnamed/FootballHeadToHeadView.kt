/*
 * Section view for the football head-to-head layout, with a view model scoped to the parent
 * fragment, a lazily bound layout and the parent's state; its lifecycle observer is registered at
 * construction.
 */
package unnamed

import com.squareup.picasso.Picasso

import android.view.ViewGroup
import androidx.fragment.app.viewModels

class FootballHeadToHeadView(
    parent: FootballPageFragment,
    parentView: ViewGroup,
    val picasso: Picasso,
    val navigator: FootballNavigator,
) : FootballSectionView(
    parent,
    parentView,
    R.layout.football_head_to_head,
) {

    /**
     * Scoped to the parent fragment, so other users of that fragment share this instance.
     */
    val viewModel by parent.viewModels<HeadToHeadViewModel>()

    val binding: FootballHeadToHeadBinding by ViewBindingUtils.viewBinding {
        FootballHeadToHeadBinding.bind(it)
    }

    val headToHeadState by lazy { parent.state }

    init {
        lifecycle.addObserver(HeadToHeadLifecycleObserver(this))
    }
}
