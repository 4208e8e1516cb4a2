package unnamed;

/** Binds a transition's targets when the transition applies, and lets go when it unapplies. */
public abstract class BinderBase {
    public abstract void apply(TransitionBase transition);

    public abstract void unapply(TransitionBase transition);
}
