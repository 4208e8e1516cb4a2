package unnamed;

/**
 * A screen whose content its delegate page loads. Its Callback (UiRunnable kind 6) asks that page to load again.
 */
public abstract class ScreenController {
    public FeedHost4 delegate;

    public abstract static class Callback {
        public ScreenController outer;
    }
}
