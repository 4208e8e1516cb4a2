/*
 * Opens the game list screen from the SDK entry and records the launch source first. Only when
 * SdkBootstrap reports that it is initialized does it show HomeFragment in the container, push the
 * back container down by the status bar height and make the header close the screen; otherwise
 * none of these happen. A failure in the fragment commit is swallowed, and the rest of the setup
 * still runs.
 */
package com.fenririx.play.sdk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.xiaomi.glgm.R
import unnamed.ActivityBase
import unnamed.ContextResources
import unnamed.GameListMainBinding
import unnamed.HomeFragment
import unnamed.SdkBootstrap
import unnamed.Utility

class GameListActivity : ActivityBase<GameListMainBinding>() {

    override val bindingInflater = GameListMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.launchSource = "sdk_icon"
        val isInitialized = SdkBootstrap.isInitialized
        if (isInitialized) {
            try {
                supportFragmentManager.commit {
                    replace(R.id.homeFragmentContainerView, HomeFragment(), null)
                }
            } catch (tr: Exception) {
            }

            // adaptive status bar height
            val resources = ContextResources.resourcesOf(this)
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = when {
                // The platform status bar dimension is looked up by name. An id of 0 means it was
                // not found, so no extra margin is added.
                id > 0 -> resources.getDimensionPixelSize(id)
                else -> 0
            }
            findViewById<ViewGroup>(R.id.backContainer)!!
                .layoutParams
                .let { if (it is ViewGroup.MarginLayoutParams) it else null }
                ?.let {
                    it.setMargins(it.leftMargin, it.topMargin + statusBarHeight, it.rightMargin, it.bottomMargin)
                }

            getBinding().initListener()
        }
    }

    private fun GameListMainBinding.initListener() {
        tvHeader.setOnClickListener { finish() }
    }

    override fun onClick(v: View) {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
