package unnamed

import kotlinx.coroutines.flow.Flow

/** The free shakes of the signed-in user, as the Shake & Win server counts them. */
interface ShakesRepository {
    /** Asks the server again; the answer comes through [getShakes]. */
    fun requestShakesRefresh()

    fun getShakes(): Flow<ShakesUpdate>
}

/** The free shakes used so far and when the next free shake comes (milliseconds since the epoch), if known. */
data class ShakesUpdate(val freeShakesUsed: Int, val nextFreeShakeDate: Long?)
