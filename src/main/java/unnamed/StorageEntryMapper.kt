/*
 * A one-argument function object that maps a StorageEntry through DeviceStorageMapper.map using
 * the entry's value; its shared instance has arity 1.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StorageEntryMapper(arity: Int) : Lambda<Any?>(arity), Function1<StorageEntry, Any?> {
    override fun invoke(entry: StorageEntry): Any? = DeviceStorageMapper.map(entry.value)

    companion object {
        @JvmField
        val instance: StorageEntryMapper = StorageEntryMapper(1)
    }
}
