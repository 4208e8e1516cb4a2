package unnamed;

public final class BinderDeathHandler extends BinderCallback {
    public final ServiceConnectionImpl owner;

    public BinderDeathHandler(ServiceConnectionImpl owner) {
        this.owner = owner;
    }

    /**
     * Unlinks before clearing binder, because unlinking reads it. Afterwards binder is null and
     * connected is false.
     */
    @Override
    public final void onBinderDied() {
        final ServiceConnectionImpl owner = this.owner;

        RemoteService owner2 = owner.owner;
        owner2.logger.log("unlinkToDeath");
        owner2.binder.asBinder().unlinkToDeath(owner2.deathRecipient, 0);

        RemoteService owner3 = owner.owner;
        owner3.binder = null;
        owner3.connected = false;
    }
}
