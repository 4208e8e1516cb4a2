/*
 * Gets the current user from a LazyValue2 over the news feed backend's source loader and hands it
 * to the UserSyncCallback. This happens at once when the value is present, or from an observer
 * once the value turns non-null.
 */
package unnamed

import com.opera.android.App

class SyncRunnable(private val callback: UserSyncCallback) : Runnable {
    override fun run() {
        val account = LazyValue2<CachedRequest>(App.appState().getNewsFeedBackend().sourceLoader, true)
        val acc = account.value
        if (acc != null) {
            this.callback.onUserAvailable(acc)
        } else {
            // Waits until the user becomes available.
            account.addObserver(
                object : LazyValue2.FeedObserver {
                    override fun onChanged() {
                        val acc = account.value
                        if (acc != null) {
                            // Removed before the callback runs, so later changes do not report the
                            // user again.
                            account.observers.remove(this)
                            this@SyncRunnable.callback.onUserAvailable(acc)
                        }
                    }
                })
        }
    }
}
