package unnamed;

/** A player's settings, of which its one user (ConfigHolder) sets the track selector. */
public final class PlayerConfig {
    public TrackSelector trackSelector;
}
