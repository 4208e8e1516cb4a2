/*
 * Supplies a new GameState on each get, pulling ShakeWinUtils and session info from their
 * providers and building a fresh context scope from the holder's stored API config, so separate
 * calls never share a scope.
 */
package unnamed;

import com.opera.shakewin.utils.ShakeWinUtils;

public final class GameStateProvider implements Provider2 {
    public final Provider1<ShakeWinUtils> utilsProvider;
    public final GameApiHolder apiHolder;
    public final Provider2 sessionProvider;

    public GameStateProvider(Provider1 provider1, GameApiHolder gameApiHolder, Provider2 provider2) {
        this.utilsProvider = provider1;
        this.apiHolder = gameApiHolder;
        this.sessionProvider = provider2;
    }

    @Override
    public final Object get() {
        ShakeWinUtils utils = this.utilsProvider.get();
        ContextScope create = GameApiHolder.create((GameApiConfig) this.apiHolder.value);
        return new GameState(utils, create, (SessionInfo) this.sessionProvider.get());
    }
}
