package unnamed;

/** Tracks samples of a session; TaskRunnable11 kind 11 reports one sample through ErrorReporter. */
public abstract class SampleTracker {
    public abstract static class Session {
        public abstract static class Sample {
        }
    }
}
