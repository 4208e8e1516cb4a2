package unnamed;

/**
 * Told of the ids of the publishers loaded, or of a failure.
 */
public interface PublisherIdsListener {
    void onPublishersLoaded(java.util.Set<String> publisherIds);

    void onFailed();
}
