/*
 * Switches a home screen between a Lottie loading state and an empty state. On click it asks the
 * HomeFragment behind onRefreshClick to reload games, then shows loading. Every lateinit field
 * must be set before setLoading or onClick runs.
 */
package unnamed

import android.content.Context
import android.view.View

import com.airbnb.lottie.LottieAnimationView

class HomeLottieToggleListener : View.OnClickListener {
    lateinit var context: Context
    lateinit var view: View
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var loadingLayout: View
    lateinit var emptyLayout: View
    lateinit var onRefreshClick: EmptyRefreshAction

    fun setLoading(loading: Boolean) {
        if (loading) {
            loadingAnimation.playAnimation()
        } else {
            loadingAnimation.cancelAnimation()
        }
        loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
        // While loading, the empty layout becomes INVISIBLE and keeps its space, whereas the
        // loading layout becomes GONE once loading ends.
        emptyLayout.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    override fun onClick(view: View) {
        // Throws ClassCastException if target is not a HomeFragment.
        val homeFragment = onRefreshClick.target as HomeFragment
        homeFragment.homeViewModel.loadGames()
        setLoading(true)
    }
}
