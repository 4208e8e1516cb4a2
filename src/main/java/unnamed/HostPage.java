package unnamed;

/**
 * A hosted page, written from its first-commit caller (TaskRunnable11 kind 1): its listener's posted step has the
 * page's delegate update the page with no new state.
 */
public abstract class HostPage {
    public Delegate delegate;

    /** Updates the page it is the delegate of; null keeps no new state. */
    public interface Delegate {
        void update(Object state);
    }

    /** Listens for one page. */
    public abstract static class Listener {
        public HostPage page;
    }
}
