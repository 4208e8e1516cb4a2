/*
 * Provides one shared default PlayerConfig, built when the interface is initialised, with a new
 * TrackSelector attached.
 */
package unnamed;

public interface ConfigHolder {
    PlayerConfig DEFAULT = createDefault();

    static PlayerConfig createDefault() {
        PlayerConfig config = new PlayerConfig();
        TrackSelector trackSelector = new TrackSelector();
        config.trackSelector = trackSelector;
        return config;
    }
}
