/*
 * Sequential transition set (ordering 1) that fades out, then changes bounds, then fades in.
 */
package unnamed;

public final class ModuleChain extends androidx.transition.TransitionSet {
    public ModuleChain() {
        setOrdering(1);
        addTransition(new androidx.transition.Fade(2));
        addTransition(new androidx.transition.ChangeBounds());
        addTransition(new androidx.transition.Fade(1));
    }
}
