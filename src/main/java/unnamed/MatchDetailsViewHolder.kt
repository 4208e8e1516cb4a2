/*
 * Declares a view holder that inflates R.layout.info_match_details for a MatchInfoFragment. It
 * shares that fragment's MatchInfoViewModel and arguments, and registers a ViewHolderListener
 * among its lifecycle handlers at construction.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.opera.android.apexfootball.databinding.InfoMatchDetailsBinding

class MatchDetailsViewHolder(
    parent: MatchInfoFragment, parentView: ViewGroup
) : BaseViewHolder(parent, parentView, R.layout.info_match_details) {

    lateinit var dependency: MatchDetailsDependency
    private val viewModel: MatchInfoViewModel by parent.viewModels()
    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments when this
     * holder is built.
     */
    private val arguments = parent.requireArguments()
    private var binding: InfoMatchDetailsBinding by stateDelegate { this }

    init {
        lifecycleHandlers.add(ViewHolderListener(this))
    }
}
