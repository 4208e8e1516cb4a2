package com.opera.android.apexfootball.onboarding

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * The football onboarding's suggested-teams screen, written from what its first-commit callers use: the view model
 * that holds the suggested and picked teams, and the end of the onboarding. Skip (MultiActionClickListener kind 3)
 * drops the picks in the view model's scope and finishes the onboarding, which closes the screen. Nothing in the
 * first commit opens it.
 */
class FootballSuggestedTeamsFragment(val viewModel: FootballSuggestedTeamsViewModel) : Fragment() {
    /** Ends the onboarding: the screen leaves the back stack it was shown on. */
    fun finishOnboarding() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
