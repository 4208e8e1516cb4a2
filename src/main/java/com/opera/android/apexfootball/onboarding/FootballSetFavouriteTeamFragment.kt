package com.opera.android.apexfootball.onboarding

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * The football onboarding's favourite-team screen, written from its first-commit caller: its button
 * (ActionClickListener kind 1) has the view model set the picked team as the favourite. Nothing in the
 * first commit opens it.
 */
class FootballSetFavouriteTeamFragment(val viewModel: FavouriteTeamViewModel) : Fragment() {
    companion object {
        /** The fragment's delegated properties, which its first-commit reader names: it delegates none. */
        @JvmField
        val properties: Array<KProperty<*>> = emptyArray()
    }
}
