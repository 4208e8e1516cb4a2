/*
 * Accepts ad instances whose state is not yet consumed; the argument must be an AdInstance.
 */
package unnamed;

import com.opera.android.ads.AdInstance;

public final class PinnedItemFilter implements Predicate4 {
    @Override
    public final boolean test(Object t) {
        AdInstance adInstance = (AdInstance) t;
        return !adInstance.state.consumed;
    }
}
