/*
 * Shows a one-time guide overlay over the cover of the first big card on the home list.
 * HomeDelayedHighlightJob waits 200 ms, then runs HomeCardHighlightJob on the main thread. That
 * job checks the fragment state and finds the cover view by walking nested RecyclerView children.
 * It keeps mainViewModel.isOverlayShowing in step: true while the overlay is added, and false on
 * dismiss or whenever nothing is shown.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.glgm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeDelayedHighlightJob(private val fragment: HomeFragment) {
    suspend fun run() {
        delay(200)
        // View lookups and addView must run on the Android main thread, hence the switch to Main.
        withContext(Dispatchers.Main) {
           HomeCardHighlightJob(fragment).run()
        }
    }
}

class HomeCardHighlightJob(private val fragment: HomeFragment) {
    /** The games home's onboarding record (OnBoardingRecordUpdate): the guide is not shown again. */
    private fun onBoardingRecordUpdate() = OnBoardingRecordUpdate(2, null).invokeSuspend(Unit)

    fun run() {

        if (fragment.isResumed) {
            // The overlay appears only when the page is enabled, no refresh is pending and the
            // activity is locked to portrait.
            if (fragment.pageOptions.enabled && !fragment.pendingRefresh && fragment.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // getChildAt counts the children that are currently laid out, not adapter
                // positions. Index 1 is the second visible row, and index 0 is the first visible
                // card inside it. A null anywhere in the chain leads to the else branch.
                val bigCardViewHolder =
                    fragment.viewBinding.recyclerView.layoutManager?.getChildAt(1)
                        ?.findViewById<RecyclerView>(R.id.rv_big_card)
                        ?.layoutManager
                        ?.getChildAt(0)
                val coverCard = bigCardViewHolder?.findViewById<View>(R.id.cover_layout)
                if (coverCard != null) {
                    val rootView = fragment.requireActivity().window.decorView
                    val container =
                        rootView.findViewById<ViewGroup?>(android.R.id.content)
                            ?: (rootView as ViewGroup)
                    val hintLayout = GuideOverlayView(fragment.requireContext())
                    hintLayout.showAt(coverCard, container)
                    // Tapping the guide removes it and forwards the tap to the real cover card.
                    hintLayout.setOnItemClickListener {
                        container.removeView(hintLayout)
                        coverCard.performClick()
                    }
                    hintLayout.setOnDismissListener {
                        fragment.mainViewModel.isOverlayShowing = false
                    }
                    fragment.mainViewModel.isOverlayShowing = true
                    container.addView(
                        hintLayout,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // The record is written on IO in the view model's scope, so the write is not
                    // tied to the fragment's view.
                    fragment.homeViewModel.viewModelScope.launch(Dispatchers.IO) {
                        onBoardingRecordUpdate()
                    }
                } else {
                    // No cover card was found, so the record is left unwritten and a later run can
                    // try again.
                    fragment.mainViewModel.isOverlayShowing = false
                }
            } else {
                // When the conditions fail, the record is still written, so the guide counts as
                // handled without being shown.
                fragment.homeViewModel.viewModelScope.launch(Dispatchers.IO) {
                    onBoardingRecordUpdate()
                }
                fragment.mainViewModel.isOverlayShowing = false
            }

            // Runs for every resumed fragment, whichever branch was taken.
            fragment.homeViewModel.errorState.value = false
        } else {
            // The fragment is not resumed, so nothing is shown and the record is left untouched.
            fragment.mainViewModel.isOverlayShowing = false
        }
    }
}
