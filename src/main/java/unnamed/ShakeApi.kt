package unnamed

import com.opera.shakewin.shakes.data.api.ResponseGetShakes

interface ShakeApi {
    /**
     * The path is relative and resolves against the base URL of the client that builds this
     * interface.
     */
    @HttpGet("shakewin/v1/lottery/user/shake/status")
    suspend fun fetchShakeStatus(): ApiResponse<ResponseGetShakes>
}
