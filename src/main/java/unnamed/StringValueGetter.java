/*
 * Supplies the id of the manager's stored user account as text, or null when the held LazyValue
 * has no value.
 */
package unnamed;

import com.opera.shakewin.provider.StringProvider;

public final class StringValueGetter implements StringProvider {
    public final ShakeWinManager holder;

    public StringValueGetter(ShakeWinManager m) {
        this.holder = m;
    }

    @Override
    public final String get() {
        Object account = ((LazyValue)this.holder.settingsAdapter.get()).value;
        return account != null ? ((UserAccount)account).id.toString() : null;
    }
}
