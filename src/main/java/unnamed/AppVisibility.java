package unnamed;

/** Bus events of the app coming into view (an activity started) or leaving it (all stopped). */
public final class AppVisibility {
    private AppVisibility() {
    }

    /** The app's visibility changed. */
    public static final class Changed {
        public final boolean visible;

        public Changed(boolean visible) {
            this.visible = visible;
        }
    }

    /** The app came to the foreground. */
    public static final class Foreground {
    }

    /** The app went to the background. */
    public static final class Background {
    }
}
