package unnamed;

/** Bus event: settings opened (BaseEventRouter subscribes to it by class). */
public final class SettingsOpenedEvent {
}
