package unnamed;

/**
 * The owner of a ScrollTask: its listener's outer object holds the controller that is told the time of
 * a scroll incident.
 */
public abstract class ScrollHost {
    public Listener listener;

    public abstract static class Listener {
        public Owner this$0;
    }

    public abstract static class Owner {
        public Controller controller;
    }

    public interface Controller {
        void update(long timestamp);
    }
}
