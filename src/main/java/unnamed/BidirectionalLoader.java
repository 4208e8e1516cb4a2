package unnamed;

import java.util.List;

/**
 * A feed loader that loads in either direction (LoadQueueController's middle loader); its one state listener is set
 * by field.
 */
public abstract class BidirectionalLoader {
    public FeedLoader.StateListener stateListener;

    public abstract void load(FeedLoader.LoadCallback callback, boolean descend);

    public abstract List<Object> takeResults();

    public abstract boolean hasMore();
}
