package unnamed;

/** Event: a push message was received. */
public final class PushReceived {
}
