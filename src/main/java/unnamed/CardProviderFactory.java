/*
 * Supplies a new CardProvider on each get call, built from whatever the wrapped NotifierProvider
 * returns, cast to ShakeWinNotifier.
 */
package unnamed;

public final class CardProviderFactory implements Provider2 {
    public final NotifierProvider provider;

    public CardProviderFactory(NotifierProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        NotifierProvider provider = this.provider;
        return new CardProvider((ShakeWinNotifier) provider.get());
    }
}
