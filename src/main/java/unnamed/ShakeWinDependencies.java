/*
 * Immutable holder that bundles the config, the ranking and the component value provider into one
 * constructor argument.
 */
package unnamed;

import com.opera.shakewin.ShakeWinConfig;
import com.opera.shakewin.ShakeWinRanking;

public final class ShakeWinDependencies {
    public final ShakeWinConfig config;
    public final ShakeWinRanking ranking;
    public final ComponentValueProvider storage;

    public ShakeWinDependencies(ComponentValueProvider componentValueProvider, ShakeWinRanking ranking, ShakeWinConfig config) {
        this.storage = componentValueProvider;
        this.ranking = ranking;
        this.config = config;
    }
}
