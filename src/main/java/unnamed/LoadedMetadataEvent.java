package unnamed;

/**
 * Player event named "loadedmetadata"; the payload is the raw message.
 */
public final class LoadedMetadataEvent extends CollectionEvent {
    public LoadedMetadataEvent(String payload) {
        super("loadedmetadata", payload);
    }
}
