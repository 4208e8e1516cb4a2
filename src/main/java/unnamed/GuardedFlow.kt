package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** upstream, with its errors handed to fallback, which may emit in their place. */
class GuardedFlow<T>(upstream: Flow<T>, fallback: suspend (FlowCollector<T>, Throwable) -> Unit) :
    Flow<T> by upstream.catch({ error -> fallback(this, error) })
