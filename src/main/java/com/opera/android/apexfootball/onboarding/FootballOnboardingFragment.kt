package com.opera.android.apexfootball.onboarding

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * The football onboarding page, shown inside the football screen (`FootballMainFragment`), written from what its
 * first-commit callers use: its close button (ClickListener kind 2) dismisses the football screen that holds it.
 * Nothing in the first commit opens it.
 */
class FootballOnboardingFragment : Fragment() {
    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
