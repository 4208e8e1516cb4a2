package unnamed;

public final class BinderDeathHandler extends BinderCallback {
    public final ServiceConnectionImpl owner;

    public BinderDeathHandler(ServiceConnectionImpl owner) {
        this.owner = owner;
    }

    /**
     * Unlinks before clearing serviceInterface, because unlinking reads it. Afterwards it is null
     * and bindingInProgress is false.
     */
    @Override
    public final void execute() {
        final ServiceConnectionImpl owner = this.owner;

        RemoteService owner2 = owner.service;
        owner2.logger.log("unlinkToDeath");
        owner2.serviceInterface.asBinder().unlinkToDeath(owner2.deathRecipient, 0);

        RemoteService owner3 = owner.service;
        owner3.serviceInterface = null;
        owner3.bindingInProgress = false;
    }
}
