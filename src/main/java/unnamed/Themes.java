package unnamed;

/**
 * Theme events.
 */
public final class Themes {
    /** A theme was applied. */
    public static final class Applied {
        public final String theme;

        public Applied(String theme) {
            this.theme = theme;
        }
    }

    private Themes() {
    }
}
