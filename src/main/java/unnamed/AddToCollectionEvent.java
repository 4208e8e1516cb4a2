/*
 * Event for a collection ID: it hands the fixed name add_to_collection_requested and the ID to
 * CollectionEvent, and returns the ID unchanged.
 */
package unnamed;

public final class AddToCollectionEvent extends CollectionEvent {
    public final String collectionId;

    public AddToCollectionEvent(String collectionId) {
        super("add_to_collection_requested", collectionId);
        this.collectionId = collectionId;
    }

    @Override
    public final String getCollectionId() {
        return collectionId;
    }
}
