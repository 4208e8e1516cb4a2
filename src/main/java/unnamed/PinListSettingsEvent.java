package unnamed;

/**
 * Asks to open the settings of the pin list.
 */
public final class PinListSettingsEvent {
}
