package unnamed;

public final class EventInvoker implements ListenerList.Event {

    public final cu.a dispatchTarget;
    public final int typeId;
    public final long value;

    /**
     * extra is accepted but never stored.
     */
    public EventInvoker(cu.a handler, int typeId, long value, long extra) {
        this.dispatchTarget = handler;
        this.typeId = typeId;
        this.value = value;
    }

    @Override
    public final void invoke(Object event) {
        ((cu) event).e(dispatchTarget, typeId, value);
    }
}
