package unnamed

import com.opera.android.App

/**
 * The user callback of a guest (tourist) login: forwards the outcome to [delegate] and reports it
 * as an account event for [source], like the "tourist_request" event sent when the login starts.
 */
class TouristLoginCallback(
    @JvmField val delegate: FeedAdapter.ApiCallback<SocialUser>?,
    @JvmField val source: String?
) : FeedAdapter.ApiCallback<SocialUser> {

    override fun onStart() {
        delegate?.onStart()
    }

    override fun onSuccess(result: SocialUser) {
        App.appState().getNewsFeedBackend().feedTracker.sendAccountEvent("tourist_success", source, null)
        delegate?.onSuccess(result)
    }

    override fun onError(error: ApiResult) {
        App.appState().getNewsFeedBackend().feedTracker.sendAccountEvent("tourist_fail", source, null)
        delegate?.onError(error)
    }

    override fun onAuthFailure(): Boolean = delegate?.onAuthFailure() ?: false

    override fun isCancelled(): Boolean = delegate?.isCancelled() ?: false
}
