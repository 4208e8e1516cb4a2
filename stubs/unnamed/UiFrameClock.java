// Stand-in for Compose runtime's default Choreographer frame clock (an internal object), under the name the app's
// copy of its frame callback (FrameContinuationCallback) gives it: the one instance, which that callback reads;
// no line calls a member of it.
package unnamed;

public final class UiFrameClock {
    public static final UiFrameClock INSTANCE = new UiFrameClock();

    private UiFrameClock() {
    }
}
