/*
 * Builds ShakeWinGame instances. Each create call reads storage, the ranking engine and the config
 * from the held dependencies and passes them, with the caller's placement, delegates and context,
 * to the game's constructor.
 */
package unnamed;

public final class ShakeWinGameFactory implements ShakeWinGame.Factory {
    public final ShakeWinDependencies factory;

    public ShakeWinGameFactory(ShakeWinDependencies factory) {
        this.factory = factory;
    }

    @Override
    public final ShakeWinGame create(String placementId, NewsfeedDelegate newsfeedDelegate, LazyProvider2 deepLinkUrlProvider, FinishActivityAction finishActivityAction, LifecycleBoundContext component) {
        // Each call asks the three providers again, so every game gets what they supply at that
        // moment.
        GameStorage gameStorage = factory.storage.get();
        com.opera.shakewin.ShakeWin.ChestRankingEngine chestRankingEngine = factory.ranking.get();
        com.opera.shakewin.ShakeWin.EngineConfig engineConfig = factory.config.get();
        return new ShakeWinGame(
                placementId, newsfeedDelegate, deepLinkUrlProvider,
                finishActivityAction, gameStorage, component,
                chestRankingEngine, engineConfig);
    }
}
