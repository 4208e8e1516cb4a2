package unnamed;

/**
 * Posted on the event bus when a red-packet link names the user who shared it.
 */
public final class RedPacketReferrerEvent {
    public final String referrer;

    public RedPacketReferrerEvent(String referrer) {
        this.referrer = referrer;
    }
}
