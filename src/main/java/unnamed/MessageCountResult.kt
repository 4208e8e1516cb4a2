package unnamed

/** The message half of FeedHost.loadUnreadCounts: hands its count or error to the collector. */
class MessageCountResult(@JvmField val collector: FeedHost.CountsCollector) : FeedAdapter.ApiCallback<MessageCount> {

    override fun onSuccess(result: MessageCount) {
        collector.messageCount = result
        collector.latch.countDown()
        collector.deliverIfDone()
    }

    override fun onError(error: ApiResult) {
        collector.messageError = error
        collector.latch.countDown()
        collector.deliverIfDone()
    }
}
