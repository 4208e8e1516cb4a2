/*
 * Collects sourceFlow and keeps a list of values: pk5, v94 and el9.b values are added, while qk5,
 * w94, el9.c and el9.a values remove the entry held in their a field. After each emission the last
 * entry, or null, goes with elevationHolder through gx2 into k59.i on receiver.
 */
package unnamed

class FabElevationCollector(private val sourceFlow: ip7, private val elevationHolder: c74) {

    class FlowCollectorListener(
        val list: ArrayList<wy5>,
        val receiver: fi2,
        val elevationHolder: c74
    ) : t74<wy5> {

        override suspend fun emit(value: wy5) {
            when (value) {
                is pk5 -> list.add(value)
                is qk5 -> list.remove(value.a)
                is v94 -> list.add(value)
                is w94 -> list.remove(value.a)
                is el9.b -> list.add(value)
                is el9.c -> list.remove(value.a)
                is el9.a -> list.remove(value.a)
            }
            // The most recent interaction still active, if any
            val status = list.lastOrNull()
            k59.i(receiver, null, null, gx2(elevationHolder, status, null), 3)
        }
    }

    suspend operator fun invoke(receiver: fi2) {
        // A new list for each invoke, so every collection starts empty.
        val elevated = ArrayList<wy5>()
        sourceFlow.a().collect(FlowCollectorListener(elevated, receiver, elevationHolder))
    }
}
