// Stand-in for the Usercentrics SDK's (not served) consent layer view model, under the name the app's click listener
// gives it: the layer's actions go to the stand-in banner's view model, which stores the answer.
package unnamed

import com.usercentrics.sdk.BannerViewModel

/** What the consent layer's controls ask for. */
enum class ConsentAction { DENY_ALL_LINK }

class ConsentViewModel(private val banner: BannerViewModel) {
    /** The layer's "deny all" link denies every consent. */
    fun onAction(action: ConsentAction) {
        when (action) {
            ConsentAction.DENY_ALL_LINK -> banner.denyAll()
        }
    }
}
