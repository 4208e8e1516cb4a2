package unnamed;

/**
 * Makes the list of news feed requests that finished before the feed's url config was known
 * (NewsFeedRequestMonitor.pendingRequests); like the monitor's failure log it keeps the last 100.
 */
public final class LogSupplier implements ValueProvider<MessageLog<NewsFeedRequestMonitor>> {
    @Override
    public MessageLog<NewsFeedRequestMonitor> get() {
        return new MessageLog<>(100);
    }
}
