package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the caller's block with the connection acquired from the pool.
fun useConnectionBlock(
    block: suspend (PooledConnection) -> Any?,
    connection: ValueHolder<PooledConnectionImpl>,
): suspend CoroutineScope.() -> Any? = {
    block(connection.value)
}
