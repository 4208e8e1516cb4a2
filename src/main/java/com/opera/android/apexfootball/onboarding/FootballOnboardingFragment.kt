package com.opera.android.apexfootball.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.opera.android.apexfootball.FootballMainFragment
import com.opera.android.apexfootball.R
import kotlin.reflect.KProperty
import unnamed.BaseOnboardingFragment
import unnamed.ClickListener
import unnamed.OnClickDispatcher

/**
 * The football onboarding's first page (the start of the onboarding graph, which the football screen opens while the
 * onboarding is not done): its close button (ClickListener kind 2) dismisses the football screen that holds it, its
 * get-started button opens the suggested teams, and its skip (OnClickDispatcher kind 1) reports the skip and goes to
 * the scores as the onboarding's base (BaseOnboardingFragment) does.
 */
class FootballOnboardingFragment : BaseOnboardingFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_football_onboarding, container, false)
        // The close button closes the football screen that holds the onboarding: none holds it in the football tab.
        root.requireViewById<View>(R.id.close_button).apply {
            isVisible = generateSequence(parentFragment) { it.parentFragment }.any { it is FootballMainFragment }
            setOnClickListener(ClickListener(this@FootballOnboardingFragment, 2))
        }
        root.requireViewById<View>(R.id.primary_button).setOnClickListener {
            findNavController().navigate(R.id.action_footballOnboarding_to_footballSuggestedTeams)
        }
        root.requireViewById<View>(R.id.secondary_button).setOnClickListener(OnClickDispatcher(this, 1))
        return root
    }

    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
