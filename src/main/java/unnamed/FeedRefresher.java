package unnamed;

/**
 * Refreshes a feed and takes the outcome of the refresh: whether it brought new items
 * (ResultConsumer's default kind hands it a RefreshResult's data).
 */
public interface FeedRefresher {
	void apply(Boolean hasNewItems);
}
