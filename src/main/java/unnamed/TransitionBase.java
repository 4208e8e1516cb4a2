package unnamed;

/** A transition that hands a binder on when it unapplies, and tells its listeners of its steps. */
public abstract class TransitionBase {
    public abstract void dispatch(BinderBase binder);

    /** Told of a transition's steps. */
    public interface TransitionListener {
        void onTransitionCreate(TransitionBase transition);

        void onTransitionDestroy(TransitionBase transition);

        void onTransitionEnd(TransitionBase transition);

        void onTransitionFinished(TransitionBase transition);

        void onTransitionPause(TransitionBase transition);

        void onTransitionResume(TransitionBase transition);

        void onTransitionStart(TransitionBase transition);
    }
}
