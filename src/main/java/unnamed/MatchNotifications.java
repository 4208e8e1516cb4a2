package unnamed;

/**
 * Events of football match notifications.
 */
public final class MatchNotifications {
    /** The notified match was viewed. */
    public static final class Viewed {
        public final String matchId;

        public Viewed(String matchId) {
            this.matchId = matchId;
        }
    }

    /** A match notification was shown. */
    public static final class Shown {
        public final long matchId;

        public Shown(long matchId) {
            this.matchId = matchId;
        }
    }

    /** A match notification was clicked. */
    public static final class Clicked {
        public final long matchId;

        public Clicked(long matchId) {
            this.matchId = matchId;
        }
    }

    /** A match notification was handled, opened or not. */
    public static final class Handled {
        public final long matchId;
        public final boolean opened;

        public Handled(long matchId, boolean opened) {
            this.matchId = matchId;
            this.opened = opened;
        }
    }

    private MatchNotifications() {
    }
}
