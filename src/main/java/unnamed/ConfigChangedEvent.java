package unnamed;

/**
 * Posted on the event bus when the device configuration changes.
 */
public final class ConfigChangedEvent {
}
