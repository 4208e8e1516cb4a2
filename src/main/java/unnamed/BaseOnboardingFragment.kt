package unnamed

import com.opera.android.App
import com.opera.android.BaseFragment

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.opera.android.apexfootball.NewsApexFootballImpl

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

    /** Its injected members are the app's football service's own (no generated component fills them). */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val football = App.apexFootballService() as NewsApexFootballImpl
        picasso = com.squareup.picasso.Picasso.get()
        footballPrefs = football.footballPrefs
        apexFootballReporter = football.footballReporter
    }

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
