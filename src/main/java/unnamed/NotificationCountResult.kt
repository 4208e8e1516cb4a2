package unnamed

/** The notification half of FeedHost.loadUnreadCounts: hands its count or error to the collector. */
class NotificationCountResult(@JvmField val collector: FeedHost.CountsCollector) : FeedAdapter.ApiCallback<UnreadCount> {

    override fun onSuccess(result: UnreadCount) {
        collector.notificationCount = result
        collector.latch.countDown()
        collector.deliverIfDone()
    }

    override fun onError(error: ApiResult) {
        collector.notificationError = error
        collector.latch.countDown()
        collector.deliverIfDone()
    }
}
