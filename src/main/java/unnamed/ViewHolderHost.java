package unnamed;

/**
 * A view holder that refreshes its views on request and shows a countdown (CountdownTextTimer).
 */
public interface ViewHolderHost {
    /** Refreshes the holder's views; animate tells whether the change may be animated. */
    void update(boolean animate);

    /** Called when the countdown shown by the holder reaches zero. */
    void onCountdownFinished();
}
