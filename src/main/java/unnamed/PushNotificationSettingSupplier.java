/*
 * Returns App.cookieManager for the PUSH_NOTIFICATIONS preference file on each get call.
 */
package unnamed;

import com.opera.android.App;

public final class PushNotificationSettingSupplier
implements ValueProvider {
    @Override
    public final Object get() {
        return App.cookieManager(PrefFile.PUSH_NOTIFICATIONS);
    }
}
