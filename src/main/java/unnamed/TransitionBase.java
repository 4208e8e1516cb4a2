package unnamed;

/** A transition that hands a binder on when it unapplies. */
public abstract class TransitionBase {
    public abstract void dispatch(BinderBase binder);
}
