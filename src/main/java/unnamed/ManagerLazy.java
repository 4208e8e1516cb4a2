/*
 * Lazy holder whose create step returns App's connectivity helper, which NetworkMonitor reads.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.Lazy;

public final class ManagerLazy extends Lazy {
    @Override
    public final Object create() {
        return App.connectivityHelper();
    }
}
