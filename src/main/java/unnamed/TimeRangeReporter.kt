/*
 * Reports a tracked view time as a timed impression event, using BasicTimedEvent for rangeType 0
 * and SimpleTimedEvent for any other value.
 */
package unnamed

class TimeRangeReporter(val rangeType: Int) : ViewTimeTracker() {
    override fun report(newsFacade: NewsFacade, enter: Long, exit: Long) {
        when (rangeType) {
            0 -> {
                // Integer division truncates, so 1999 becomes 1.
                newsFacade.getNewsFeedBackend().feedTracker.enqueueImpression(FeedbackTracker.BasicTimedEvent(68, enter/1000, exit/1000), false)
            }
            else -> {
                newsFacade.getNewsFeedBackend().feedTracker.enqueueImpression(FeedbackTracker.SimpleTimedEvent(69, enter/1000, exit/1000), false)
            }
        }
    }
}
