package unnamed;

/**
 * Player event named "add_to_collection_requested"; the payload is the raw message.
 */
public final class AddToCollectionRequestedEvent extends CollectionEvent {
    public AddToCollectionRequestedEvent(String payload) {
        super("add_to_collection_requested", payload);
    }
}
