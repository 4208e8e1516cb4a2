/*
 * Fetches a per-class entry from a class-keyed store, then looks in its map keyed by the
 * type-argument list. On a miss it runs compute inside runCatching and stores the Result.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Caches serializers per class and list of type arguments; failed computations are cached too.
class SerializerCache<T>(
        val compute: (KClass<Any>, List<KType>) -> KSerializer<T>
) : ParametrizedCache<T>  {
    val cache = SerializerClassValue()

    override fun get(key: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<T>?> {
        @Suppress("UNCHECKED_CAST")
        val map = (cache.get(key.java) as CacheEntry<T>).serializers

        var wrapper: Result<KSerializer<T>?>? = map[types]
        if (wrapper == null) {
            wrapper = runCatching {
                compute(key, types)
            }
            // Concurrent misses can race here. The first stored Result wins and later callers
            // return it, so compute may run more than once for a key.
            val previousValue = map.putIfAbsent(
                    types, wrapper)
            if (previousValue != null) {
                wrapper = previousValue
            }
        }
        return wrapper
    }
}
