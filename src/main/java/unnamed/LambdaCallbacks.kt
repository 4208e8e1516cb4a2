/*
 * Implements several listener interfaces on one object. target is cast to the concrete class each
 * callback needs, and type picks a branch in some of them. A target of another class throws
 * ClassCastException. onStateChanged, getCloseArea and onSubscriptionChanged have only an else
 * branch, so type does not change them.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.onboarding.FootballOnboardingViewModel
import com.opera.android.news.social.comment.CommentPostLayout
import com.opera.android.settings.SwitchButton

class LambdaCallbacks(val target: Any, val type: Int) : PageCallback, SwitchButton.Listener, OverScrollEffect.OverScrollAction,
    CommentPostLayout.Listener, ResultDispatcher.Listener, TeamSubscriptionView.Listener, AsyncResult.Callback {

    /** Pulling the carousel past its end opens the see-more page, like a tap on see-more. */
    override fun onOverScrolled(effect: OverScrollEffect, offset: Float) {
        (target as ShortVideoCarouselViewHolder).onSeeMoreClicked()
    }

    /**
     * The switch state is saved under auto_download_on_wifi before the fragment refreshes its
     * switch.
     */
    override fun onSwitchChanged(button: SwitchButton) {
        val fragment = target as OfflineCategoryFragment
        val preferences = OfflineCategoryFragment.PREFS
        val editor = EditorFactory.edit(preferences, preferences)
        editor.putBoolean("auto_download_on_wifi", button.toggle.isChecked)
        editor.commit(true)
        fragment.updateAutoDownloadSwitch()
    }

    /**
     * Both branches return false, so this listener never intercepts.
     */
    override fun shouldIntercept(): Boolean {
        when (type) {
            6 -> return false
            else -> return false
        }
    }

    /**
     * Type 6 ignores the result and opens a page built from the account page's argument, but only
     * while its host view exists and it is showing. Any other type stores the block state on the
     * profile and throws if result is null.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            6 -> {
                val user = result as UserResult?
                val fragment = target as AccountPage
                if (fragment.getHostView() != null && fragment.isShowing()) {
                    val launchFragment = PageRequest(fragment.pageArgument)
                    val page = PageFactory.shared.create(launchFragment, false)
                    fragment.open(page)
                }
            }
            else -> {
                val isBlocked = result as Boolean?
                val fragment = target as UserProfileFragment
                fragment.blockChecked = true
                fragment.userData.blocked = isBlocked!!
            }
        }
    }


    private fun onHideInternal() {
    }

    private fun onShowInternal() {
    }

    private fun onResultIgnored(result: ApiResult) {
    }

    private fun onResultDropped(result: ApiResult) {
    }

    /** A scroll state of the carousel (ShortVideoCarouselViewHolder, whose hasSlid this is). */
    override fun onStateChanged(i: Int) {
        when (type) {
            else -> {
                val tracker = target as ShortVideoCarouselViewHolder
                // States 1 and 2 set hasSlid; other states leave it as it is, so it is never reset
                // here.
                if (i == 2 || i == 1) {
                    tracker.hasSlid = true
                }
            }
        }
    }

    override fun onDismiss() {
    }

    override fun getCloseArea(): Rect {
        when (type) {
            else -> {
                val resources = (target as CommercialFloatingView).resources
                val dimensionPixelOffset = resources.getDimensionPixelOffset(DimenIds.commercial_activity_floating_close_size)
                val dimensionPixelOffset2 = resources.getDimensionPixelOffset(DimenIds.commercial_activity_floating_bottom_margin)
                // The rect has zero width at the screen's right edge, the close size as its height
                // and its bottom raised by the bottom margin. A screen height of 2000, a margin of
                // 100 and a size of 50 give top 1850 and bottom 1900.
                val outRect = Rect()
                val right = DimenUtil.screenWidth()
                val bottom = DimenUtil.screenHeight() - dimensionPixelOffset2
                val top = bottom - dimensionPixelOffset
                outRect.set(right, top, right, bottom)
                return outRect
            }
        }
    }

    override fun onSubscriptionChanged(team: Team, subscriptionInfo: TeamSubscriptionInfo) {
        when (type) {
            else -> {
                val fragment = target as BaseTeamsFragment
                // The view model gets only the status from subscriptionInfo, not the whole object.
                val viewModel = fragment.viewModelLazy.value as FootballOnboardingViewModel
                viewModel.setSubscription(team, subscriptionInfo.status)
            }
        }
    }

    override fun onResult(result: ApiResult) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // A hidden view is set to GONE, so it also gives up its layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        (target as View).visibility = visibility
    }
}
