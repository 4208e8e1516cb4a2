package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * The app's side of an ad link that the Adx SDK opened. Kind 0 (AdChoicePanel.LinkClickHandler) follows the page the
 * link was opened from, so that the ad's leads dialog shows when that page goes without a RunnableHolder event.
 */
class LinkCallback(@JvmField val target: Any, @JvmField val kind: Int) : UrlHandler2.Callback {
    override fun onLinkOpened(page: LifecycleOwner) {
        when (kind) {
            0 -> page.lifecycle.addObserver(
                AdChoicePanel.LinkClickHandler.AdLifecycleObserver(target as AdChoicePanel.LinkClickHandler))
        }
    }
}
