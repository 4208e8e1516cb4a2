package unnamed;

/**
 * Provides the cards that the Shake &amp; Win notifier tells of.
 */
public final class CardProvider {
    public final ShakeWinNotifier notifier;

    public CardProvider(ShakeWinNotifier notifier) {
        this.notifier = notifier;
    }
}
