package unnamed

import com.opera.android.BaseFragment

import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Base Onboarding fragment, implements common functionality like opening the
 * football scores screen.
 */
abstract class BaseOnboardingFragment : BaseFragment() {

    @Inject
    lateinit var picasso: com.squareup.picasso.Picasso

    @Inject
    lateinit var footballPrefs: FootballPrefs

    @Inject
    lateinit var apexFootballReporter: ApexFootballReporter

    /**
     * Mark onboarding complete and move user to the football scores
     */
    fun gotoScores() {
        // Runs on the view's lifecycle scope, so these steps are cancelled with the view.
        // Navigation comes last, after the status is reported and the preference edit is made.
        viewLifecycleOwner.lifecycleScope.launch {
            apexFootballReporter.setOnboardingStatus(OnboardingStatus.COMPLETED)
            footballPrefs.dataStore.edit(OnboardingCompletedSuspend(2, null))
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_footballScores))
        }
    }

}
