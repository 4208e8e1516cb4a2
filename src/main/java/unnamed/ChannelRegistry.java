package unnamed;

/**
 * The registry of channels.
 */
public final class ChannelRegistry {
    /** A channel of the registry. */
    public static final class Channel {
    }
}
