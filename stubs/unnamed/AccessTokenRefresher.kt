// Stand-in for the Facebook SDK's AccessTokenManager refresh result (AccessTokenManager.RefreshResult).
package unnamed

/**
 * The refresh of a Facebook access token, as its callbacks fill it in.
 */
class AccessTokenRefresher {
    /**
     * What the token refresh request answered: the new token, its expiry (as a time and as seconds from now), when
     * data access expires, and the graph domain.
     */
    class RefreshResult {
        var accessToken: String? = null
        var expiresAt: Int = 0
        var expiresIn: Int = 0
        var dataAccessExpirationTime: Long? = null
        var graphDomain: String? = null
    }
}
