package unnamed;

/** The link settings of the feed's article addresses; its options are only named by their users. */
public final class LinkConfig {
    private LinkConfig() {
    }

    public static final class Options {
    }
}
