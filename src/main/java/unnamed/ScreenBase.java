package unnamed;

/** A screen of the app that can be refreshed while it is shown. */
public abstract class ScreenBase {
    /** Whether the screen is shown now. */
    public abstract boolean isActive();

    /** Loads the screen's content again. */
    public abstract void refresh();
}
