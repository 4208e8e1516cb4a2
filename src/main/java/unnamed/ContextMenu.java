package unnamed;

/**
 * The page context menu and its events.
 */
public final class ContextMenu {
    /** An entry of the menu. */
    public enum Action {
        OPEN,
        OPEN_IN_NEW_TAB,
        OPEN_IN_PRIVATE_TAB,
        COPY_LINK,
        SHARE_LINK,
        SAVE_IMAGE,
        COPY_IMAGE,
        SHARE_IMAGE,
        OPEN_IMAGE,
        DOWNLOAD_LINK,
        COPY_TEXT,
        SEARCH_TEXT,
        SELECT_TEXT,
        READ_LATER
    }

    /** The user picked action in the menu. */
    public static final class ActionEvent {
        public final Action action;

        public ActionEvent(Action action) {
            this.action = action;
        }
    }

    private ContextMenu() {
    }
}
