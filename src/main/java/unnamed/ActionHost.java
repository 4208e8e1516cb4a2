package unnamed;

/**
 * A host that an action forwarder tells when an action is received.
 */
public abstract class ActionHost {
    public abstract void onActionReceived();
}
