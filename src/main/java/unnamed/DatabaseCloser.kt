/*
 * Shuts a Room database down in a fixed order. Its coroutine scope is cancelled first. Then the
 * invalidation tracker's multi-instance client, if there is one, is stopped. Finally the client
 * reference is cleared and the connection pool is closed.
 */
package unnamed

import androidx.room.RoomDatabase

import android.os.RemoteException
import kotlin.concurrent.withLock
import kotlinx.coroutines.cancel

class DatabaseCloser(private val receiver: RoomDatabase) : () -> Unit {
    override fun invoke() {
        receiver.coroutineScope.cancel()
        val tracker = receiver.invalidationTracker
        val client = tracker.i
        // The multi-instance invalidation client is stopped only once
        if (client != null && client.e.compareAndSet(false, true)) {
            val clientTracker = client.b_3
            val observer = client.h
            val wrapper = clientTracker.e.withLock {
                clientTracker.d.remove(observer) as androidx.room.f?
            }
            if (wrapper != null && clientTracker.c.observedTables.onRemoved(wrapper.b)) {
                runBlockingUninterruptible(androidx.room.d(clientTracker, null))
            }
            // A RemoteException from the remote call is swallowed so the service is still unbound
            // afterwards.
            try {
                client.g?.n0(client.i, client.f)
            } catch (e: RemoteException) {
            }
            client.c.unbindService(client.j)
        }
        tracker.i = null
        receiver.connectionManager.connectionPool.close()
    }
}
