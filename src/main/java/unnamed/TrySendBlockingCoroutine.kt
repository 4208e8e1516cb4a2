/*
 * Suspends until the channel accepts the element; any throwable from send, cancellation included,
 * becomes a closed result instead of propagating.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@OptIn(InternalCoroutinesApi::class)
suspend fun <T> SendChannel<T>.trySendBlocking(element: T): ChannelResult<Unit> =
    runCatching { send(element) }
        .fold(
            onSuccess = { ChannelResult.success(Unit) },
            onFailure = { ChannelResult.closed(it) }
        )
