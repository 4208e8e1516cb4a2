package unnamed;

/**
 * The channel this build is distributed through.
 */
public final class BuildChannel {
    public static final String name = "google_play";

    private BuildChannel() {
    }
}
