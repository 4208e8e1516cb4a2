/*
 * Runs the given SyncRunnable once the feed mode changes to news feed, removing itself first so
 * that it fires only once.
 */
package unnamed

class ReadyListener(private val modeController: ModeController, private val runnable: SyncRunnable) :
    ModeController.ModeListener {
    override fun onModeChanged(feedMode: FeedMode) {
        if (feedMode === FeedMode.NewsFeed) {
            modeController.removeListener(this)
            runnable.run()
        }
    }
}
