package unnamed;

/**
 * How important a push is when several compete for the screen; football match pushes come first.
 */
public final class NotificationImportance {
    private NotificationImportance() {
    }

    public enum Level {
        NORMAL, FOOTBALL_MATCH
    }
}
