package unnamed;

/** Posted on the event bus when the device is shaken while a Shake & Win page is open. */
public final class ShakeEvent {
}
