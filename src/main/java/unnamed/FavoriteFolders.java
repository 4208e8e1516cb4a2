package unnamed;

/** Bus events of the favorites' folders (BaseEventRouter subscribes to them by class). */
public final class FavoriteFolders {
    private FavoriteFolders() {
    }

    public static final class FolderCreatedEvent {
    }

    public static final class FolderRenamedEvent {
    }

    public static final class FolderRemovedEvent {
    }

    public static final class FolderMovedEvent {
    }
}
