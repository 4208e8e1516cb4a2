package unnamed

import android.util.LongSparseArray

/** Holds values under long ids. An update (DispatchingRunnable kind 0) puts its entries over them. */
class SparseDataHost {
    val data = LongSparseArray<Any?>()

    object Updater {
        @JvmStatic
        fun applyUpdate(host: SparseDataHost, update: LongSparseArray<*>) {
            for (i in 0 until update.size()) {
                host.data.put(update.keyAt(i), update.valueAt(i))
            }
        }
    }
}
