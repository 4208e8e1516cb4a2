package unnamed;

/**
 * Posted after the feed settings were cleared.
 */
public final class SettingsClearedEvent {
}
