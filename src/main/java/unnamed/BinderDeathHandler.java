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

        RemoteService service = owner.service;
        service.logger.log("unlinkToDeath");
        service.serviceInterface.asBinder().unlinkToDeath(service.deathRecipient, 0);

        RemoteService remoteService = owner.service;
        remoteService.serviceInterface = null;
        remoteService.bindingInProgress = false;
    }
}
