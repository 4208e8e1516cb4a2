package unnamed;

/**
 * Posted on the event bus when private mode is turned on or off.
 */
public final class PrivateModeEvent {
}
