package unnamed;

/**
 * Posted on the event bus when a setting changes.
 */
public final class SettingsEvent {
}
