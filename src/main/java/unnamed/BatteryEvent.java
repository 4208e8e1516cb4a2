package unnamed;

/**
 * Posted on the event bus when the battery state changes.
 */
public final class BatteryEvent {
}
