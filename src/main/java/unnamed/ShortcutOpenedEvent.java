package unnamed;

/**
 * Posted on the event bus when the app was opened from a home-screen shortcut.
 */
public final class ShortcutOpenedEvent {
}
