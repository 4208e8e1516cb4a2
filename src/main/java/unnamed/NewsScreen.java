package unnamed;

/** A news screen; DispatchRunnable6 kind 7 refreshes it once a post is published, while it is shown. */
public abstract class NewsScreen extends ScreenBase {
}
