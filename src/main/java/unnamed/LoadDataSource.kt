package unnamed

/** Where a loaded image came from. */
enum class LoadDataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
