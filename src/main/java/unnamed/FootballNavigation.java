package unnamed;

/**
 * Where the user went in football; each place is a subclass.
 */
public abstract class FootballNavigation {
    public static final class Home extends FootballNavigation {
    }

    public static final class Search extends FootballNavigation {
    }

    public static final class Matches extends FootballNavigation {
    }

    public static final class Standings extends FootballNavigation {
    }

    /** A favourite was added or removed. */
    public static final class Favourite extends FootballNavigation {
        public final boolean added;

        public Favourite(boolean added) {
            this.added = added;
        }
    }

    /** Notifications were turned on or off. */
    public static final class Notifications extends FootballNavigation {
        public final boolean enabled;

        public Notifications(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
