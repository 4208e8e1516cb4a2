/*
 * Creates a DataStoreImpl on one lazily resolved path, while a companion set shared by every
 * instance records which path strings already have a live store. create checks and registers the
 * path under the lock, and only then builds the store.
 */
package unnamed

import java.util.LinkedHashSet

class DataStoreFactory<T>(val fileSystem: FileSystem, val producePath: PathProducer) : StoreProvider<T> {
    companion object {
        val activeFiles = LinkedHashSet<String>()
        val activeFilesLock = Mutex()
    }

    val serializer = Serializer

    val coordinatorProducer: (Path, BaseFileSystem) -> VersionedStore = FilePathMapper
    val lazyDataStoreScope: LazyValue<Path> = LazyFactory.lazy(ScopeLambda(this, 3))

    override fun create(): SharedFlowWrapper<T> {
        val scopedPath = lazyDataStoreScope.value.bytes.utf8()
        synchronized(activeFilesLock) {
            check(scopedPath !in activeFiles) {
                "There are multiple DataStores active for the same file: $scopedPath. You should either " +
                    "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                    "active on the same file (by confirming that the scope is cancelled)."
            }
            activeFiles.add(scopedPath)
        }

        return DataStoreImpl(
            fileSystem,
            lazyDataStoreScope.value,
            serializer,
            coordinatorProducer(lazyDataStoreScope.value, fileSystem),
            {
                // This is the store's cleanup callback. Until it runs, any further create for the
                // same path fails the check above.
                synchronized(activeFilesLock) { activeFiles.remove(lazyDataStoreScope.value.bytes.utf8()) }
            }
        )
    }
}
