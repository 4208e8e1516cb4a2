package unnamed;

/** The transition that a translation animator's listener is added to. */
public abstract class TransitionHost {
    public abstract void addListener(TransitionBase.TransitionListener listener);
}
