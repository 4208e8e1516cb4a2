package unnamed

/**
 * Suspend block used by DataStoreImpl's doWithWriteFileLock; it runs [block] and returns its result.
 */
class DoWithWriteFileLockContinuation(val block: suspend () -> Any?) : suspend () -> Any? {

    /**
     * Returns whatever block returns, null included, unchanged.
     */
    override suspend fun invoke(): Any? {
        return block()
    }
}
