package com.opera.android.apexfootball.onboarding

import kotlin.reflect.KProperty
import unnamed.BaseOnboardingFragment

/**
 * The football onboarding page, shown inside the football screen (`FootballMainFragment`), written from what its
 * first-commit callers use: its close button (ClickListener kind 2) dismisses the football screen that holds it,
 * and its skip (OnClickDispatcher kind 1) reports the skip and goes to the scores as the onboarding's
 * base (BaseOnboardingFragment) does. Nothing in the first commit opens it.
 */
class FootballOnboardingFragment : BaseOnboardingFragment() {
    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
