/*
 * Retrofit interface with one suspending GET that returns the whole shake status response.
 */
package unnamed

import com.opera.shakewin.shakes.data.api.ResponseGetShakes
import retrofit2.Response as ApiResponse
import retrofit2.http.GET as HttpGet

interface ShakeApi {
    @HttpGet("shakewin/v1/lottery/user/shake/status")
    suspend fun fetchShakeStatus(): ApiResponse<ResponseGetShakes>
}
