/*
 * Wraps a FootballMainFragment in its own container and gives it a private back-press dispatcher,
 * so dismiss requests reach the inner navigation first. onCreateView wires the dispatcher, a
 * navigation-state listener and a dismiss callback before adding the fragment. The first time the
 * inner fragment leaves its root with navigation enabled, a BackPressEvent is posted.
 */
package com.opera.android.apexfootball

import com.opera.android.EventDispatcher2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher
import unnamed.BackPressEvent
import unnamed.FootballMainFragmentListener
import unnamed.LayoutIds
import unnamed.PageStyle
import unnamed.FootballTabEventHandler
import unnamed.ViewIds

/**
 * Hosts the football fragments in its own container.
 * This fragment is used to handle back press events for them.
 */
class FootballTabFragment : BaseFragment() {

    /**
     * Must be set before onCreateView runs; when it is null no view is inflated and nothing is
     * added.
     */
    var mainFragment: FootballMainFragment? = null

    /**
     * Set once the inner navigation first leaves its root and never reset here, so BackPressEvent
     * is posted at most once and dismissSafely posts its closing event only after that.
     */
    var backPressHandled = false

    // Separate back press dispatcher for custom handling
    val backPressedDispatcher = OnBackPressedDispatcher(null)

    override fun getPageStyle() = PageStyle.FOOTBALL

    override fun onDismissRequest(animated: Boolean) {
        // The inner fragment's enabled callbacks consume the request first, and the tab itself is
        // dismissed only when none remain; the animated flag is not passed on.
        if (backPressedDispatcher.hasEnabledCallbacks()) {
            backPressedDispatcher.onBackPressed()
        } else {
            super.onDismissRequest(true)
        }
    }

    /**
     * A tab that has left its root posts its closing event first, while the activity is alive; the
     * tab is dismissed either way.
     */
    private fun dismissSafely() {
        val activity = activity
        if (backPressHandled && activity != null && !activity.isFinishing) {
            EventDispatcher2.post(FootballTabEventHandler(this))
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val fragment = mainFragment
        return if (fragment != null) {
            val view =
                LayoutInflater
                    .from(context)
                    .inflate(LayoutIds.fragment_football_tab, container, false)

            // The inner fragment then registers its back callbacks on this tab's dispatcher, which
            // onDismissRequest checks.
            fragment.onBackPressedDispatcher = backPressedDispatcher

            fragment.stateListener =
                object : FootballMainFragmentListener() {
                    override fun onNavigationStateChanged(
                        fragment: Fragment,
                        isAtRoot: Boolean,
                        isNavigationEnabled: Boolean,
                        isDeepLinkNavigation: Boolean,
                    ) {
                        if (!backPressHandled && !isAtRoot && isNavigationEnabled) {
                            backPressHandled = true
                            EventDispatcher2.post(BackPressEvent(this@FootballTabFragment))
                        }
                        super.onNavigationStateChanged(fragment, isAtRoot, isNavigationEnabled, isDeepLinkNavigation)
                    }
                }

            fragment.dismissCallback = {
                dismissSafely()
            }

            // Added through the child manager into the inflated container, so the inner fragment
            // follows this tab's lifecycle.
            childFragmentManager.beginTransaction().add(ViewIds.fragment_container, fragment).commit()
            view
        } else {
            null
        }
    }
}
