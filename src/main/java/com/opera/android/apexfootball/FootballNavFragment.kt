/*
 * Hosts the football navigation graph. Once a NavController is supplied, it registers a back-press
 * callback bound to that controller and reports destination changes to a listener, while dismiss
 * requests are ignored.
 */
package com.opera.android.apexfootball

import androidx.navigation.NavController
import unnamed.BackPressedCallback
import unnamed.BaseNavFragment
import unnamed.EmbeddedFragment
import unnamed.NavListener

/**
 * Navigation host fragment for the football screens.
 */
class FootballNavFragment : BaseNavFragment(), EmbeddedFragment {
    companion object {}

    lateinit var backPressedCallback: BackPressedCallback

    /**
     * Intentionally does nothing.
     */
    override fun dismiss() {
        // no op
    }

    override fun setNavController(navController: NavController) {
        backPressedCallback = BackPressedCallback(navController)
        // Tying the callback to viewLifecycleOwner removes it with the view, and accessing that
        // owner before the view exists throws, so setNavController needs a created view.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        navController.addOnDestinationChangedListener(NavListener(this))
    }
}
