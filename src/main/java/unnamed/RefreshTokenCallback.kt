/*
 * Graph request callback that copies token fields from the response JSON into the shared
 * RefreshResult. When the response carries no JSON object, the result is left untouched.
 */
package unnamed

import com.facebook.GraphRequest
import com.facebook.GraphResponse

class RefreshTokenCallback(
    val refreshResult: AccessTokenRefresher.RefreshResult
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val result = refreshResult
        response.jsonObject?.let { token ->
            result.accessToken = token.optString("access_token")
            // The opt getters do not throw on missing keys. Absent numbers become 0, an absent
            // access_token becomes an empty string, and an absent graph_domain becomes null.
            result.expiresAt = token.optInt("expires_at")
            result.expiresIn = token.optInt("expires_in")
            result.dataAccessExpirationTime = token.optLong("data_access_expiration_time")
            result.graphDomain = token.optString("graph_domain", null as String?)
        }
    }
}
