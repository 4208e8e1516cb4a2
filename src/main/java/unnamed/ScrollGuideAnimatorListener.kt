package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.opera.android.browser.FeedArticlePagerFragment

/** Hides the article pager's scroll guide once its animation has played out. */
class ScrollGuideAnimatorListener(private val fragment: FeedArticlePagerFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.scrollGuide?.visibility = View.GONE
        fragment.scrollGuide = null
    }
}
