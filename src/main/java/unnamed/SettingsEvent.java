package unnamed;

/**
 * Posted on the event bus to show the settings (the "Me" page's top button); the activity's EventDispatcher handles it.
 */
public final class SettingsEvent {
}
