/*
 * Shows a list of football teams in a recycler view, and subclasses decide through filterTeams
 * which teams from the shared onboarding state appear. The view model is scoped to the onboarding
 * navigation graph, so every screen of that graph built on this class shares one team selection
 * and one filtered-teams flow. onCreateView inflates and stores the binding. onViewCreated then
 * pads the list, wires a TeamAdapter whose clicks go to the view model, and rebuilds the whole
 * list on each filtered-teams emission while the view lives.
 */
package unnamed

import com.opera.android.BaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.onboarding.FootballOnboardingViewModel
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseTeamsFragment : BaseFragment() {

    @Inject
    lateinit var picasso: Picasso

    /**
     * Called on every non-null filtered-teams emission; the returned order is kept when the teams
     * are mapped to list items.
     */
    abstract fun filterTeams(
        state: FootballFilteredPreferenceTeamsState
    ): List<Team>

    /** Injects the screen's members once it is attached (its Hilt-style base, HiltBaseFragment, does it once). */
    abstract fun injectMembers()

    private val componentManager by lazy { FragmentComponentManager(this) }

    /** The screen's component, made on first use from its host activity's. */
    fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Set in onCreateView and read in onViewCreated, so those two calls must run in that order.
     */
    private var viewBinding: FootballRecyclerViewBinding by viewLifecycle { }

    val viewModelLazy: Lazy<FootballOnboardingViewModel> = navGraphViewModels(
        ViewIds2.footballOnboardingGraph,
    ) { defaultViewModelProviderFactory }

    private val viewModel: FootballOnboardingViewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FootballRecyclerViewBinding.bind(
            inflater.inflate(LayoutIds2.football_recycler_view, container, false),
        )
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.recycler.apply {
            val resources = resources
            val paddingTop = resources.getDimensionPixelSize(
                DimenIds.football_onboarding_recycler_top_padding,
            )
            setPadding(0, paddingTop, 0, 0)
            setHasFixedSize(true)
            val adapter = TeamAdapter(
                lifecycleOwner = viewLifecycleOwner,
                onTeamClick = { team -> viewModel.onTeamClicked(team) },
                picasso = picasso,
                selectedTeams = viewModel.selectedTeams,
                showSelection = true,
            )
            setAdapter(adapter)
            // filterNotNull skips the state until it exists, and the view lifecycle scope ends
            // collection when the view is destroyed, so a recreated view starts a fresh
            // collection.
            viewModel.filteredTeams.filterNotNull().onEach { state ->
                adapter.submitList(
                    filterTeams(state).map {
                        TeamItem(
                            it,
                            TeamSelection.of(it.id, viewModel.selectedTeams.state.value),
                            2,
                        )
                    },
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
