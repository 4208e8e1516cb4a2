package unnamed;

/**
 * Two providers whose values PairCallable pairs: the first gives a value holder, the second something that holds an
 * event bus.
 */
public abstract class PairSource {
    public Provider<?> firstProvider;
    public Provider<? extends Second> secondProvider;

    /** What the second provider gives. */
    public abstract static class Second {
        public Object eventBus;
    }
}
