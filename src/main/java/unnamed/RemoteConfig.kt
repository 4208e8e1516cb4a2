/*
 * Read-only property that calls AppContextHolder.getInstance() on every access.
 */
package unnamed

val remoteConfig: AppContextHolder
    get() {
        return AppContextHolder.getInstance()
    }
