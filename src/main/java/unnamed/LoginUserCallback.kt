package unnamed

import com.opera.android.EventDispatcher2

/**
 * Receives the user of a login response, loaded again with its media profile. The account made of the response's
 * token and that user becomes the host's account and is stored; then the listeners and the login's caller hear of it.
 */
class LoginUserCallback(
    @JvmField val host: FeedHost,
    @JvmField val login: FeedHost.LoginResultCallback,
    @JvmField val response: LoginResponse
) : FeedAdapter.ApiCallback<SocialUser> {

    override fun onStart() {
        login.callback?.onStart()
    }

    override fun onError(error: ApiResult) {
        login.callback?.onError(error)
    }

    override fun onAuthFailure(): Boolean = login.callback?.onAuthFailure() ?: false

    override fun onSuccess(result: SocialUser) {
        val acct = SocialAccount(result.id, login.accountType, login.loginType,
            SocialAccount.AccessToken(response.accessToken, 0), result)
        host.account = acct
        host.userStore.account = acct
        for (listener in host.accountListeners) {
            listener.onAccountChanged()
        }
        for (listener in host.userListeners) {
            listener.onUserChanged(result)
        }
        // As DataLoadCallback does after a login: the token listeners get the new account's user.
        val info = host.getUserInfo()
        for (listener in host.tokenListeners) {
            listener.onTokenChanged(info)
        }
        if (acct.isLoggedIn()) {
            EventDispatcher2.post(LoginEvent())
        }
        login.callback?.onSuccess(result)
    }
}
