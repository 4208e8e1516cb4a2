package unnamed;

/**
 * The publishers' repository: its publisher search is a suspend function that PublisherSearchContinuation resumes
 * (both of its arguments are null there), and it tells whether a publisher is followed (PublisherFollowCallback3).
 */
public abstract class PublisherRepository {
    public abstract Object searchPublishers(Object query, Object page, ContinuationImpl continuation);

    public abstract boolean isFollowing(String publisherId);
}
