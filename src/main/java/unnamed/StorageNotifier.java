package unnamed;

/** Tells the app's pages that the storage (an SD card, the media folder) changed. */
public final class StorageNotifier {
    private StorageNotifier() {
    }

    /** Dispatched when the storage became available or went away. */
    public static final class Event {
    }
}
